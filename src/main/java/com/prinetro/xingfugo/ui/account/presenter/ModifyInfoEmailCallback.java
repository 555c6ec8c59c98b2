package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;

/**
 * Success starts the view's countdown and failure shows the message as an unbind code error. Both
 * paths hide loading first.
 */
class ModifyInfoEmailCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    ModifyInfoEmailCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ((UnbindMobileView) presenter.view).hideLoading();
        ((UnbindMobileView) presenter.view).showCountdownStart();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        ((UnbindMobileView) presenter.view).hideLoading();
        ((UnbindMobileView) presenter.view).showUnbindCodeError(message);
    }
}
