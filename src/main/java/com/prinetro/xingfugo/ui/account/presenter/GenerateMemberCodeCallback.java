/*
 * Returns a generated member code to the view of UserBalanceCodePresenter. Each outcome hides
 * loading before anything else, so the view leaves its loading state whether the request succeeds
 * or fails. Success hands over the code data, and failure hands over only the message string, with
 * the error type and code dropped.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.MemberCodeView;
import com.prinetro.xingfugo.ui.account.bean.GenerateMemberCodeBean;

class GenerateMemberCodeCallback extends ResponseCallback<DataResponse<GenerateMemberCodeBean>> {
    final UserBalanceCodePresenter presenter;
    @Override
    public void onSuccess(DataResponse<GenerateMemberCodeBean> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showMemberCode(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showMemberCodeError(str);
    }

    GenerateMemberCodeCallback(UserBalanceCodePresenter user) {
        super();
        this.presenter = user;
    }
}
