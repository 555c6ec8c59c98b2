/*
 * Hands a list of help and feedback entries from a list response to the view of UserPresenter.
 * Loading is hidden on both outcomes. Success passes the list's data field to showHelpFeedbacks,
 * and failure passes only the error text, discarding the error type and numeric code.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.account.contract.HelpFeedbackView;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;

class HelpFeedBackCallback extends ResponseCallback<ListResponse<HelpFeedBackResulyBean>> {
    final UserPresenter presenter;
    @Override
    public void onSuccess(ListResponse<HelpFeedBackResulyBean> list) {
        this.presenter.view.hideLoading();
        this.presenter.view.showHelpFeedbacks(list.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showHelpFeedbacksError(str);
    }

    HelpFeedBackCallback(UserPresenter user) {
        super();
        this.presenter = user;
    }
}
