/*
 * Holds one coupon or exchange entry as plain fields, each with a getter and setter, and no checks
 * or derived values. It is the element type of the list in UserConponAndExchangeResult.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class UserConponAndExchangeItemBean implements Serializable {

    /**
     * This is the only non-String field. As a primitive long it reads 0 until set, so a missing
     * amount and a real zero look the same to callers.
     */
    private long couponAmount;
    /**
     * Each remaining field is a String that stays null until set. Dates and the limit are kept as
     * text, so the caller does any parsing.
     */
    private String couponDiscount;
    private String couponId;
    private String couponLimit;
    private String couponName;
    private String couponType;
    private String effectEndDate;
    private String effectStartDate;
    private String useExplain;

    public long getCouponAmount() {
        return couponAmount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponLimit() {
        return couponLimit;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getEffectEndDate() {
        return effectEndDate;
    }

    public String getEffectStartDate() {
        return effectStartDate;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public void setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponLimit(String couponLimit) {
        this.couponLimit = couponLimit;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setEffectEndDate(String effectEndDate) {
        this.effectEndDate = effectEndDate;
    }

    public void setEffectStartDate(String effectStartDate) {
        this.effectStartDate = effectStartDate;
    }

    public void setUseExplain(String useExplain) {
        this.useExplain = useExplain;
    }
}
