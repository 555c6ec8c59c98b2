/*
 * Forwards the consumption-record request result to the view of UserBalanceRecordPresenter, read
 * through the presenter when each callback runs. Neither path changes loading state. Success
 * passes the data payload, and failure passes the error type together with the message, so the
 * view receives the kind of error as well as its text.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.BalanceRecordView;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustBean;

class BalanceRecordCallback extends ResponseCallback<DataResponse<BalanceConsumptionRecordRelustBean>> {
    final UserBalanceRecordPresenter presenter;
    @Override
    public void onSuccess(DataResponse<BalanceConsumptionRecordRelustBean> user) {
        this.presenter.view.showConsumptionRecords(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.showRecordError(requestErrorType, str);
    }

    BalanceRecordCallback(UserBalanceRecordPresenter user) {
        super();
        this.presenter = user;
    }
}
