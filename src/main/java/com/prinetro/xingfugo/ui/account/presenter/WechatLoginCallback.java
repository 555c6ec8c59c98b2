/*
 * Reports a WeChat login reply to LoginPresenter's view. After hiding loading, it passes the
 * LoginWechatResponseBean to showWechatLoginResult or the message to showWechatLoginError. Unlike
 * the phone and password login callbacks, it saves nothing to AppSession.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;

class WechatLoginCallback extends ResponseCallback<DataResponse<LoginWechatResponseBean>> {

    final LoginPresenter presenter;

    WechatLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<LoginWechatResponseBean> loginWechatResponseBeanDataResponse) {
        // When the view is null, the reply is dropped entirely.
        if (presenter.view != null) {
            presenter.view.hideLoading();

            presenter.view.showWechatLoginResult(loginWechatResponseBeanDataResponse.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showWechatLoginError(msg);
        }
    }
}
