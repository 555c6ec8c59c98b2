/*
 * One coupon's name, type, condition, validity dates and discount, all kept as strings, plus a
 * numeric amount, with plain getters and setters and no validation.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ProductDetailCouponItemBean implements Serializable {

    /**
     * The id is a String, unlike the primitive long skuId on ProductDetailCouponBean, which holds
     * a list of these items.
     */
    private String id;
    private String couponName;
    private String couponType;
    private String couponCondition;
    /**
     * Validity dates are unparsed strings, so their format and order depend entirely on whoever
     * fills them.
     */
    private String effectStartDate;
    private String effectEndDate;
    private String couponDiscount;
    /**
     * couponAmount is a primitive long that reads 0 when unset, so a missing amount cannot be told
     * apart from a zero amount, while couponDiscount stays text.
     */
    private long couponAmount;

    public long getCouponAmount() {
        return couponAmount;
    }

    public String getCouponCondition() {
        return couponCondition;
    }

    public String getCouponDiscount() {
        return couponDiscount;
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

    public String getId() {
        return id;
    }

    public void setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCondition(String couponCondition) {
        this.couponCondition = couponCondition;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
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

    public void setId(String id) {
        this.id = id;
    }
}
