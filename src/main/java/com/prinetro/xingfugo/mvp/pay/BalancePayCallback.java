/*
 * Maps the balance-payment HTTP result onto the presenter's PayCallback and marks each outcome as
 * a balance payment.
 */
package com.prinetro.xingfugo.mvp.pay;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.ui.common.bean.PayType;

class BalancePayCallback extends ResponseCallback<BaseResponse> {
    final BalancePresenter presenter;

    BalancePayCallback(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        presenter.callback.onPaySuccess(PayType.PAY_TYPE_BALANCE);
    }

    @Override
    public void onError(RequestErrorType errorType, String errorMessage, int responseCode) {
        // The server's error message is passed on unchanged, while the error type and response
        // code are dropped.
        presenter.callback.onPayFailure(PayType.PAY_TYPE_BALANCE, errorMessage);
    }
}
