/*
 * Response callback for the send-SMS-code request. On either outcome it first hides the view's
 * loading indicator, then reports success or the error type and message to the view.
 */
package com.prinetro.xingfugo.ui.wallet.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;

class SendSmsCodeCallback extends ResponseCallback<BaseResponse> {
    final XFWalletPresenter presenter;

    SendSmsCodeCallback(XFWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.onSmsCodeSent();
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        // The numeric code is dropped here; the view sees only the error type and message.
        presenter.view.hideLoading();
        presenter.view.onSmsCodeError(errorType, msg);
    }
}
