/*
 * Delivers the coupon count to the user info view of UserInfoPresenter, using the same payload
 * type that CouponCountCallback sends to UserBalancePresenter. Unlike that callback, success here
 * also hides loading, so both paths clear loading before showing the count or the error message.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.UserInfoView;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;

class UserInfoCouponCountCallback extends ResponseCallback<DataResponse<UserInfoCouponCountBean>> {
    final UserInfoPresenter presenter;
    @Override
    public void onSuccess(DataResponse<UserInfoCouponCountBean> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showCouponCountInfo(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showCouponCountError(str);
    }

    UserInfoCouponCountCallback(UserInfoPresenter user) {
        super();
        this.presenter = user;
    }
}
