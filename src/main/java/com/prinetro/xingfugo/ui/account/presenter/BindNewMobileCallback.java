package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * On success the view reports the new mobile as bound. On failure only the server message is shown.
 * Loading is hidden first on both paths.
 */
class BindNewMobileCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    BindNewMobileCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showNewMobileBound();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showBindNewMobileError(message);
    }
}
