/*
 * Hands the unclaimed coupon list to the view of UserCouponsPresenter, which also receives results
 * from CouponActionCallback and UserCouponsCallback. Loading is not touched here. Failure forwards
 * the error type and message and leaves out the numeric code.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

class UnClaimedCouponListCallback extends ResponseCallback<ListResponse<UserUnClaimedCoubponItemBean>> {
    final UserCouponsPresenter presenter;
    @Override
    public void onSuccess(ListResponse<UserUnClaimedCoubponItemBean> list) {
        this.presenter.view.showUnclaimedCoupons(list.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.showUnclaimedError(requestErrorType, str);
    }

    UnClaimedCouponListCallback(UserCouponsPresenter user) {
        super();
        this.presenter = user;
    }
}
