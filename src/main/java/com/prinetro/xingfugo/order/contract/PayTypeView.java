package com.prinetro.xingfugo.order.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.util.List;

/**
 * Payment screen callbacks. Success and failure both carry the payType and groupOrderId, so the
 * view can tell which order and method finished.
 */
public interface PayTypeView extends BaseView {


    /**
     * 显示当前选中的支付方式
     *
     * @param payType 支付方式
     */
    void showSelectedPayType(PayType payType);

    void showPayInfo(PayType type, String orderInfo);

    void showPayError(String message);

    void showRechargeResult(RechargeRecordAndOrderPayResultBean bean);

    void showPaySuccess(PayType payType, String groupOrderId);

    void showPayFailure(PayType payType, String groupOrderId);

    void showOrderNo(String groupOrderId);

    void showPayTypes(List<OrderPayTypeResponseBean> beans);

    void showNotice(String message);

    void showBalance(BalanceInfoBean bean);
}
