/*
 * Read-only coupon awaiting claim, holding an id, the activity name and the coupon name as strings
 * that stay null until filled externally.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 待领取的优惠券
 */
public class UserUnClaimedCoubponItemBean implements Serializable {
    private String id;
    private String activityName;
    private String refCouponName;

    public String getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getRefCouponName() {
        return refCouponName;
    }
}
