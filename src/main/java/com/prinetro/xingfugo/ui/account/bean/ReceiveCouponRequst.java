package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Request of receiveCoupon: the coupon activity to claim.
 */
public class ReceiveCouponRequst implements Serializable {

    private String couponActivityId;

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }
}
