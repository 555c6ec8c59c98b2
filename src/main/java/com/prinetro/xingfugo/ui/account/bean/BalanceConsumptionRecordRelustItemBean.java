/*
 * One entry of a balance record list: the amount, creation time, ids, payment and service codes
 * and a readable title, read and written through plain getters and setters.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class BalanceConsumptionRecordRelustItemBean implements Serializable{
    /**
     * amount : 56
     * createdTime : 2019-11-06 11:04:22
     * id : 195850589040083970
     * outTradeNo :
     * payType :
     * serviceNo : 002
     * serviceType : 1
     * title : 购买优惠券,金额56.0元
     */

    private long amount;
    /**
     * createdTime stays a String in the shape of the sample, e.g. 2019-11-06 11:04:22, so sorting
     * or date math needs it parsed first.
     */
    private String createdTime;
    /**
     * id is kept as a String; the sample 195850589040083970 is far larger than an int can hold,
     * and text keeps every digit.
     */
    private String id;
    private String outTradeNo;
    private String payType;
    private String serviceNo;
    private String serviceType;
    private String title;

    /**
     * amount is a long, so it carries whole numbers only; the sample 56 comes back unchanged.
     */
    public long getAmount() {
        return amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
