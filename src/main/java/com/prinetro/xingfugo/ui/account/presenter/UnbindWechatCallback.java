package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Success reports WeChat as unbound and failure shows the message as an unbind WeChat error.
 * Loading is hidden first on both paths.
 */
class UnbindWechatCallback extends ResponseCallback<BaseResponse> {
    final ModiftyInfoPresenter presenter;
    UnbindWechatCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showWechatUnbound();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showUnbindWechatError(message);
    }
}
