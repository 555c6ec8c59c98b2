/*
 * Callback for pay-password validation. It hides loading, then passes the response's string data
 * to the view on success, or the error type and message on failure.
 */
package com.prinetro.xingfugo.ui.wallet.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;

class ValidatePwdCallback extends ResponseCallback<DataResponse<String>> {
    final XFWalletPresenter presenter;

    ValidatePwdCallback(XFWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<String> response) {
        presenter.view.hideLoading();
        // The data string is forwarded as is, with no check made here.
        presenter.view.onValidatePwdSuccess(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.hideLoading();
        presenter.view.onValidatePwdError(errorType, msg);
    }
}
