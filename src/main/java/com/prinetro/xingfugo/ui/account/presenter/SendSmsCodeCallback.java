/*
 * Tells the ModiftyInfoPresenter's view whether the SMS code request succeeded, and clears loading
 * first on both paths.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;

class SendSmsCodeCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    SendSmsCodeCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        // Success carries no data here: the response body is ignored, and the view is only told
        // that the code was sent.
        presenter.view.showSmsCodeSent();
    }

    /**
     * On error, loading is cleared and the server message goes to showSendSmsCodeError.
     */
    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showSendSmsCodeError(message);
    }
}
