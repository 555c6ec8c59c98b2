/*
 * Callback for the request that the presenter's verifySmsCode sends. It hides loading, then gives
 * the view the result bean on success or the error type and message on failure.
 */
package com.prinetro.xingfugo.ui.wallet.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;

class VerifyCurrentCallback extends ResponseCallback<DataResponse<XFWalletVerifyCurrentResultBean>> {
    final XFWalletPresenter presenter;

    VerifyCurrentCallback(XFWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<XFWalletVerifyCurrentResultBean> response) {
        presenter.view.hideLoading();
        // The typed result bean in response.data is forwarded unchanged, so any checks on it are
        // left to the view.
        presenter.view.onVerifyCurrentUserSuccess(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.hideLoading();
        presenter.view.onVerifyCurrentUserError(errorType, msg);
    }
}
