package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;

/**
 * Success hides both the general loader and the unbind loader. Failure hides the general loader
 * and shows the server message as an unbind tip.
 */
class ModifyInfoFieldCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    ModifyInfoFieldCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ((UnbindMobileView) presenter.view).hideLoading();
        ((UnbindMobileView) presenter.view).hideUnbindLoading();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        ((UnbindMobileView) presenter.view).hideLoading();
        ((UnbindMobileView) presenter.view).showUnbindTip(message);
    }
}
