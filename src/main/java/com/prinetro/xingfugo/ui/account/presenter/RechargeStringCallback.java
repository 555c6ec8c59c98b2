package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.RechargeView;

/**
 * Receives a string payload and shows it as the recharge pay id on a RechargeView; error text goes
 * to showRechargeNotice.
 */
class RechargeStringCallback extends ResponseCallback<DataResponse<String>> {
    final UserRechargeRecordPresenter presenter;
    @Override
    public void onSuccess(DataResponse<String> user) {
        // Loading is hidden first on both paths.
        this.presenter.view.hideLoading();
        this.presenter.view.showRechargePayId(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showRechargeNotice(str);
    }

    RechargeStringCallback(UserRechargeRecordPresenter user) {
        super();
        this.presenter = user;
    }
}
