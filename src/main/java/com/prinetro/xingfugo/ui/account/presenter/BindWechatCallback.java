/*
 * Reports the outcome of a WeChat binding request from ModiftyInfoPresenter. Both paths hide
 * loading; success calls showWechatBound with no payload because the response is a plain
 * BaseResponse, and failure forwards the message to showBindWechatError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

class BindWechatCallback extends ResponseCallback<BaseResponse> {

    final ModiftyInfoPresenter presenter;

    BindWechatCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        presenter.view.hideLoading();
        presenter.view.showWechatBound();
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        presenter.view.hideLoading();
        presenter.view.showBindWechatError(msg);
    }
}
