/*
 * Handles the response to verifying the SMS code for unbinding a mobile number. It forwards the
 * returned UnBindMobileSMSCode bean, or the server's error message, to the ModiftyInfoPresenter's
 * view.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;

class UnbindMobileCodeCallback extends ResponseCallback<DataResponse<UnBindMobileSMSCode>> {
    final ModiftyInfoPresenter presenter;
    UnbindMobileCodeCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * response.data is passed on as is, so any null check belongs to showUnbindSmsCodeVerified.
     */
    @Override
    public void onSuccess(DataResponse<UnBindMobileSMSCode> response) {
        presenter.view.hideLoading();
        presenter.view.showUnbindSmsCodeVerified(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        // As on the success path, loading is hidden before the error is shown, and the error type
        // and code are not used.
        presenter.view.showVerifyError(message);
    }
}
