/*
 * Completes a coupon action request for UserCouponsPresenter whose response carries no payload,
 * only success or failure. Loading is hidden first on both paths. Success then notifies
 * onCouponReceived, and failure shows the message text through showMessage, ignoring the error
 * type and code.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.CouponExchangeView;

class CouponActionCallback extends ResponseCallback<BaseResponse> {
    final UserCouponsPresenter presenter;
    @Override
    public void onSuccess(BaseResponse baseResponse) {
        this.presenter.view.hideLoading();
        this.presenter.view.onCouponReceived();
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(str);
    }

    CouponActionCallback(UserCouponsPresenter user) {
        super();
        this.presenter = user;
    }
}
