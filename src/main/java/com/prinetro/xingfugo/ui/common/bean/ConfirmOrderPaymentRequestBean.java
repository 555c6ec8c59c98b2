package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

/**
 * Body of getPayInfo for an order: the order id and the PayType code (1, 2, 3 or 10).
 */
public class ConfirmOrderPaymentRequestBean implements Serializable {
    /**
     * 1余额 2微信 3支付宝 10中国农业银行
     */
    private int payType;
    private String orderId;

    public int getPayType() {
        return payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
