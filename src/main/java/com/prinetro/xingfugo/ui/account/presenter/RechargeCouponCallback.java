/*
 * Delivers the recharge coupon result to the view of UserBalancePresenter. Neither path hides
 * loading. Success passes the data payload to showRechargeCoupon, and failure passes the message
 * to showCouponError, dropping the error type and numeric code.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.CouponView;
import com.prinetro.xingfugo.ui.account.bean.UserRechargeResultCouponeBean;

class RechargeCouponCallback extends ResponseCallback<DataResponse<UserRechargeResultCouponeBean>> {
    final UserBalancePresenter presenter;
    @Override
    public void onSuccess(DataResponse<UserRechargeResultCouponeBean> user) {
        this.presenter.view.showRechargeCoupon(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.showCouponError(str);
    }

    RechargeCouponCallback(UserBalancePresenter user) {
        super();
        this.presenter = user;
    }
}
