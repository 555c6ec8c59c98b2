package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;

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
        ((UnbindMobileView) presenter.view).hideLoading();
        presenter.view.showNewMobileBound();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        ((UnbindMobileView) presenter.view).hideLoading();
        presenter.view.showBindNewMobileError(message);
    }
}
