/*
 * Handles the reply to a verification code request for LoginPresenter. Success tells the view that
 * the code was sent, and failure shows the message as a login error. Each view call is skipped
 * when the view is null.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;

class VerificationCodeCallback extends ResponseCallback<DataResponse<String>> {

    final LoginPresenter presenter;

    VerificationCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<String> stringDataResponse) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.onSendCodeSuccess();
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showLoginError(msg);
        }
    }

    /**
     * Loading is hidden whenever the base class is asked whether to handle an error, and the base
     * class's answer is returned unchanged.
     */
    @Override
    public boolean shouldHandleError(int errorCode, String msg) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
        }

        return super.shouldHandleError(errorCode, msg);
    }
}
