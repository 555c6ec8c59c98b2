/*
 * Payment result after a recharge: a pay number, an outer transaction id, a pay status and a pay
 * type, all held as Strings.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

//充值后的微信支付结果的返回
public class RechargeRecordAndOrderPayResultBean implements Serializable{
    /**
     * outerTransaction : string
     * payNo : string
     * payStatus : string
     * payType : string
     */

    private String outerTransaction;
    private String payNo;
    /**
     * payStatus and payType are free text; this class defines no allowed values, so any check on
     * them compares strings set elsewhere.
     */
    private String payStatus;
    private String payType;

    public String getOuterTransaction() {
        return outerTransaction;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setOuterTransaction(String outerTransaction) {
        this.outerTransaction = outerTransaction;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
