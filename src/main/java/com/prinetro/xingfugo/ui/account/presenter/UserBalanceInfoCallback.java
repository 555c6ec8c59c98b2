/*
 * Delivers balance info to the user info view of UserInfoPresenter, using the same payload type as
 * BalanceInfoCallback but a different presenter and view. Both outcomes hide loading before the
 * view gets either the data or the error message. The error type and code are not passed on.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.UserInfoView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class UserBalanceInfoCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
    final UserInfoPresenter presenter;
    @Override
    public void onSuccess(DataResponse<BalanceInfoBean> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showBalanceInfo(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showBalanceInfoError(str);
    }

    UserBalanceInfoCallback(UserInfoPresenter user) {
        super();
        this.presenter = user;
    }
}
