package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.util.List;

/**
 * Callbacks for choosing a pay type and reporting payment. showPayError names the PayType that
 * failed alongside the message.
 */
public interface PayTypeView extends BaseView {

    void showPayType(PayType payType);

    void showPayResult(RechargeRecordAndOrderPayResultBean bean);

    void showPayError(PayType type, String message);

    void showPayMessage(String message);

    void showPayTypeWithMessage(PayType payType, String message);

    void showPayTypes(List<OrderPayTypeResponseBean> bean);

    void showPayStatus(String token);

    void showOrderError(String message);
}
