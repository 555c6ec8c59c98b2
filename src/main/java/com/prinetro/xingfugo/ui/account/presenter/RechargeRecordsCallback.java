/*
 * Passes a page of recharge records from UserRechargeRecordPresenter.requestRechargeRecords to the
 * view. It never touches the loading indicator, matching requestRechargeRecords, which does not
 * show one.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordBean;

class RechargeRecordsCallback extends ResponseCallback<DataResponse<RechargeRecordBean>> {

    final UserRechargeRecordPresenter presenter;

    RechargeRecordsCallback(UserRechargeRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<RechargeRecordBean> rechargeRecordBeanDataResponse) {
        presenter.view.showRechargeRecord(rechargeRecordBeanDataResponse.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        // Unlike the other callbacks shown here, this one forwards the error type along with the
        // message.
        presenter.view.showRechargeError(errorType, msg);
    }
}
