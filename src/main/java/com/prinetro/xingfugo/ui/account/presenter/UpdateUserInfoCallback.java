package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Success reports the user info as updated and failure shows the message as an update error. Both
 * paths hide loading first.
 */
class UpdateUserInfoCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    UpdateUserInfoCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showUserInfoUpdated();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showUpdateUserInfoError(message);
    }
}
