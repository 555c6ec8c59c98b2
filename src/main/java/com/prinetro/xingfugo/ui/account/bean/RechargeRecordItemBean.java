/*
 * Holds one recharge record as nine String fields, each with a plain getter and setter and no
 * checks or conversion. Amounts and the time are stored as text, so the caller does any arithmetic
 * or date handling.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and copies serialized before the change will no longer
 * read back.
 */
public class RechargeRecordItemBean implements Serializable {
    /**
     * Every field is null until its setter runs, so any getter may return null.
     */
    private String donationAmount;
    private String id;
    private String invoiceUrl;
    private String payNo;
    private String payType;
    private String payTypeName;
    private String rechargeAmount;
    private String rechargeTime;
    private String totalAmount;

    public String getDonationAmount() {
        return donationAmount;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
