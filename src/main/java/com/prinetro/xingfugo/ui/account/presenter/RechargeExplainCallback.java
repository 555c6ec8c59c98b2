/*
 * Reports the recharge explanation request back to the view, hiding loading first whichever way
 * the request ends.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.RechargeView;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;

/**
 * Delivers the recharge explanation to a RechargeView held by UserRechargeRecordPresenter; error
 * text is shown through showRechargeExplainError.
 */
class RechargeExplainCallback extends ResponseCallback<DataResponse<RechargeExplainBean>> {
    final UserRechargeRecordPresenter presenter;
    @Override
    public void onSuccess(DataResponse<RechargeExplainBean> user) {
        this.presenter.view.hideLoading();
        // Only the response's data field is passed on to the view.
        this.presenter.view.showRechargeExplain(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        // The error type and numeric code are ignored; the view gets just the message string.
        this.presenter.view.hideLoading();
        this.presenter.view.showRechargeExplainError(str);
    }

    RechargeExplainCallback(UserRechargeRecordPresenter user) {
        super();
        this.presenter = user;
    }
}
