/*
 * Request body naming the coupon activity to claim; its one field is write-only and null until
 * set.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 领取优惠券请求
 */
public class ReceiveCouponRequst implements Serializable {
    private String couponActivityId;

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }
}
