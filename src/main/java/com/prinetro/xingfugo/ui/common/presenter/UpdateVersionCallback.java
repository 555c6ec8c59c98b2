/*
 * Receives the app version check started by MainPresenter.checkAppUpdate and reports it to that
 * presenter's AppUpdateView.
 */
package com.prinetro.xingfugo.ui.common.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.mvp.view.AppUpdateView;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;

class UpdateVersionCallback extends ResponseCallback<DataResponse<AppUpdataVersionResponseBean>> {

    final MainPresenter presenter;

    UpdateVersionCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both paths hide loading before showing the outcome, which balances the showLoading call in
     * checkAppUpdate. On error only the message goes to showUpdateError.
     */
    @Override
    public void onSuccess(DataResponse<AppUpdataVersionResponseBean> response) {
        presenter.view.hideLoading();
        presenter.view.showAppUpdate(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String error, int code) {
        presenter.view.hideLoading();
        presenter.view.showUpdateError(error);
    }
}
