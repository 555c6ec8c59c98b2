package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;

/**
 * Reports the logout result to the presenter's current view. That view must implement
 * UnbindMobileView, or each cast throws ClassCastException.
 */
class LogoutCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    LogoutCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On success, loading is cleared first and then the logout success is shown.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showLogoutSuccess();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showLogoutError(message);
    }
}
