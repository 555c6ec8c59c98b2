/*
 * Loads an agreement's details for the UserAgreementPresenter's view. Success passes the
 * AgreementDetailsBean from response.data to showAgreement, and failure passes the server message
 * to showAgreementError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.AgreementView;
import com.prinetro.xingfugo.ui.account.bean.AgreementDetailsBean;

class UserAgreementDetailCallback extends ResponseCallback<DataResponse<AgreementDetailsBean>> {
    final UserAgreementPresenter presenter;
    UserAgreementDetailCallback(UserAgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<AgreementDetailsBean> response) {
        // Loading is hidden first on both paths, so the indicator clears before the content or the
        // error appears.
        presenter.view.hideLoading();
        presenter.view.showAgreement(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showAgreementError(message);
    }
}
