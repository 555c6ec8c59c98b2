/*
 * Reports the result of a recharge record or order pay-result query to the presenter's view, and
 * hides loading before either outcome.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;

class RechargeRecordCallback extends ResponseCallback<DataResponse<RechargeRecordAndOrderPayResultBean>> {
    final RechargePresenter presenter;
    RechargeRecordCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<RechargeRecordAndOrderPayResultBean> response) {
        presenter.view.hideLoading();
        // The bean in response.data goes to showPayResult unchecked, while a failure passes only
        // the server message to showPayResultError.
        presenter.view.showPayResult(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showPayResultError(message);
    }
}
