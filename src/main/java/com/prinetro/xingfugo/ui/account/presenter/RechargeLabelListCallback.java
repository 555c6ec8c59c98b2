/*
 * Supplies the list of recharge labels to the view of UserRechargeRecordPresenter, the same
 * presenter that RechargeExplainCallback reports to. Both outcomes hide loading first. Success
 * passes the list response's data to showRechargeLabels, and failure passes only the message text
 * to showRechargeLabelsError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.account.contract.RechargeView;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;

class RechargeLabelListCallback extends ResponseCallback<ListResponse<RechargeLabelItemBean>> {
    final UserRechargeRecordPresenter presenter;
    @Override
    public void onSuccess(ListResponse<RechargeLabelItemBean> list) {
        this.presenter.view.hideLoading();
        this.presenter.view.showRechargeLabels(list.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showRechargeLabelsError(str);
    }

    RechargeLabelListCallback(UserRechargeRecordPresenter user) {
        super();
        this.presenter = user;
    }
}
