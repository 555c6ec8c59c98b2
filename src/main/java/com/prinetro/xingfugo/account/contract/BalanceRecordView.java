/*
 * Callbacks for a balance consumption record list. The error callback carries a RequestErrorType
 * together with the message, so a view can choose an error state for each kind of failure.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustBean;

public interface BalanceRecordView extends BaseView {

    void showConsumptionRecords(BalanceConsumptionRecordRelustBean bean);

    void showRecordError(RequestErrorType type, String message);
}
