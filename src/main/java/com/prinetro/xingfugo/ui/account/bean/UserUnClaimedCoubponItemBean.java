package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * A coupon given to the user and not yet claimed; id is the coupon activity id.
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
