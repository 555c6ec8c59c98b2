package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Success hides the loader and reports the new-mobile SMS code as sent. Failure hides the loader
 * and shows the server message as a new-mobile SMS code error.
 */
class BindNewMobileSmsCodeCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    BindNewMobileSmsCodeCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showNewMobileSmsCodeSent();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showNewMobileSmsCodeError(message);
    }
}
