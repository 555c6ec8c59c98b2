package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.util.List;

/**
 * Callbacks for choosing a pay type and reporting payment. showBankPayInfoError names the PayType
 * that failed alongside the message.
 */
public interface PayTypeView extends BaseView {

    void showPaySuccess(PayType payType);

    void showPayResult(RechargeRecordAndOrderPayResultBean bean);

    void showBankPayInfoError(PayType type, String message);

    void showBankPayInfo(String message);

    void showPayFailure(PayType payType, String message);

    void showPayTypes(List<OrderPayTypeResponseBean> bean);

    void showPayResultError(String message);

    void showPayTypesError(String message);
}
