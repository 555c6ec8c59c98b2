/*
 * Serializable payment request that holds the chosen pay type code and a recharge id. The codes 1,
 * 2, 3 and 10 are the same values as in PayType.
 */
package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

public class ActivityConfirmOrderPaymentRequestBean implements Serializable {
    /**
     * 1余额 2微信 3支付宝 10中国农业银行
     */
    private int payType;
    private String rechargeId;

    public int getPayType() {
        return payType;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
