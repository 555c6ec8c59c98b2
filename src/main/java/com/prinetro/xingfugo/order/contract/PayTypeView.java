package com.prinetro.xingfugo.order.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.util.List;

/**
 * Payment screen callbacks. Success and failure both carry the payType, so the view can tell which
 * method finished.
 */
public interface PayTypeView extends BaseView {


    /**
     * 显示支付成功
     *
     * @param payType 支付方式
     */
    void showPaySuccess(PayType payType);

    void showPayFailure(PayType type, String message);

    void showBalanceError(String message);

    void showPayResult(RechargeRecordAndOrderPayResultBean bean);

    void showBankPayInfo(PayType payType, String data);

    void showBankPayInfoError(PayType payType, String message);

    void showPayResultError(String message);

    void showPayTypes(List<OrderPayTypeResponseBean> beans);

    void showNotice(String message);

    void showBalance(BalanceInfoBean bean);
}
