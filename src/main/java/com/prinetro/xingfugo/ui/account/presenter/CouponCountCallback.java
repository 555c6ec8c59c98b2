/*
 * Delivers the coupon count result to the view of UserBalancePresenter, the same presenter that
 * BalanceInfoCallback and RechargeCouponCallback report to.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.CouponView;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;

class CouponCountCallback extends ResponseCallback<DataResponse<UserInfoCouponCountBean>> {
    final UserBalancePresenter presenter;
    @Override
    public void onSuccess(DataResponse<UserInfoCouponCountBean> user) {
        // Success only passes the data along and leaves loading as it is, whereas the error path
        // below hides loading before showing the tip message.
        this.presenter.view.showCouponCount(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showCouponTipMessage(str);
    }

    CouponCountCallback(UserBalancePresenter user) {
        super();
        this.presenter = user;
    }
}
