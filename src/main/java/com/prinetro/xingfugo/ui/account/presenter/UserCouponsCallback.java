/*
 * Passes the coupon and exchange result to the view of UserCouponsPresenter. Unlike
 * CouponActionCallback for the same presenter, neither path hides loading. Success hands over the
 * data payload, and failure hands over the error type and message to showExchangeError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.CouponExchangeView;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;

class UserCouponsCallback extends ResponseCallback<DataResponse<UserConponAndExchangeResult>> {
    final UserCouponsPresenter presenter;
    @Override
    public void onSuccess(DataResponse<UserConponAndExchangeResult> user) {
        this.presenter.view.showExchangeResult(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.showExchangeError(requestErrorType, str);
    }

    UserCouponsCallback(UserCouponsPresenter user) {
        super();
        this.presenter = user;
    }
}
