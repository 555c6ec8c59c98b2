/*
 * Carries three String values, each with a plain getter and setter and no conversion.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class UserInfoCouponCountBean implements Serializable {
    private String couponNum;
    private String exchangeNum;
    /**
     * This is kept as a String rather than a boolean, so callers must compare its text themselves.
     * It is null until set.
     */
    private String hasNewCoupon;

    public String getCouponNum() {
        return couponNum;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }

    public String getHasNewCoupon() {
        return hasNewCoupon;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setExchangeNum(String exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public void setHasNewCoupon(String hasNewCoupon) {
        this.hasNewCoupon = hasNewCoupon;
    }
}
