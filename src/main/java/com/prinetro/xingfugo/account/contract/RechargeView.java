/*
 * Callbacks for a recharge screen. There is a success callback for the balance, the explanation,
 * the label list and the recharge record, and a separate error callback for the balance, explain
 * and label requests. The pay id and the notice both arrive as plain strings. showRechargeError is
 * the only callback that also carries a RequestErrorType.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeView extends BaseView {

    void showBalance(BalanceInfoBean bean);

    void showRechargeExplain(RechargeExplainBean bean);

    void showRechargeLabelsError(String message);

    void showRechargeRecord(RechargeRecordBean bean);

    void showRechargeLabels(List<RechargeLabelItemBean> bean);

    void showRechargeNotice(String message);

    void showRechargeExplainError(String message);

    void showRechargePayId(String message);

    void showRechargeError(RequestErrorType type, String message);

    void showBalanceError(String message);
}
