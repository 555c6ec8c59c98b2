/*
 * Callback for the pay-password update request. It hides loading, then on success notifies the
 * view without reading the response body, and on failure forwards the error type and message.
 */
package com.prinetro.xingfugo.ui.wallet.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;

class UpdatePayPwdCallback extends ResponseCallback<DataResponse<String>> {
    final XFWalletPresenter presenter;

    UpdatePayPwdCallback(XFWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<String> response) {
        presenter.view.hideLoading();
        presenter.view.onUpdatePwdSuccess();
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        // Loading is hidden on failure too, which closes the indicator that updatePayPassword
        // showed before sending.
        presenter.view.hideLoading();
        presenter.view.onUpdatePwdError(errorType, msg);
    }
}
