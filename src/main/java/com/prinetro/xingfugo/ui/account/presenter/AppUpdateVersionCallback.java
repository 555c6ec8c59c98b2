/*
 * Delivers the result of VersionUpdatePresenter.checkVersion to its AppUpdateView. Either outcome
 * first hides the loading indicator that checkVersion showed; success passes the response's data
 * to showUpdateInfo, and failure passes the message to showUpdateError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;

class AppUpdateVersionCallback extends ResponseCallback<DataResponse<AppUpdataVersionResponseBean>> {

    final VersionUpdatePresenter presenter;

    AppUpdateVersionCallback(VersionUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<AppUpdataVersionResponseBean> appUpdataVersionResponseBeanDataResponse) {
        // There is no null check on the view, so it must still be attached when the reply arrives.
        presenter.view.hideLoading();

        presenter.view.showUpdateInfo(appUpdataVersionResponseBeanDataResponse.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        presenter.view.hideLoading();

        presenter.view.showUpdateError(msg);
    }
}
