/*
 * Response record of one coupon shown at settlement; the same type fills both the usable and the
 * disabled coupon lists of the settlement result.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class OrderBalanceCouponBean implements Serializable {

    /**
     * 优惠卷名称*
     */
    public String couponName;
    /**
     * 优惠卷id*
     */
    public Long couponUserRecordId;
    /**
     * 01 满减卷，02 折扣卷*
     */
    public Integer couponType;
    /**
     * 满足门槛，减多少*
     */
    public Long userThresholdAmount;
    /**
     * couponDiscount is a string, while the threshold, promotion and coupon amounts are Long.
     */
    public String couponDiscount;
    /**
     * 开始使用时间*
     */
    public String couponEffectStartTime;
    /**
     * 结束使用时间*
     */
    public String couponEffectEndTime;
    /**
     * 可用的数量*
     */
    public Integer canUse;
    public Long promotionAmount;
    /**
     * 能否使用,0能使用1不能使用*
     */
    public Integer checked;
    /**
     * 使用限制说明*
     */
    public String useExplain;
    /**
     * Plain response text kept next to useExplain; nothing in this class parses or checks it.
     */
    public String useLimit;
    /**
     * 不能使用的原因*
     */
    public String unavailableReason;
    public Long couponAmount;
}
