/*
 * Describes one coupon entry: an id, effect start and end dates kept as strings, and a nested
 * CouponInfo with the coupon's details. The outer and inner classes are both plain Serializable
 * holders with getters and setters and no logic, so nothing is checked or converted on the way in
 * or out.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class FindAutoStysemCouponeItemResult implements Serializable {
    /**
     * Starts as null, unlike the eagerly created position in AdvertInfoBean, so callers must check
     * getCouponInfo before reading its fields.
     */
    private CouponInfo couponInfo;
    /**
     * Both effect dates are unparsed text, so any range check against them needs the caller to
     * parse them first.
     */
    private String effectEndDate;
    private String effectStartDate;
    private String id;

    public CouponInfo getCouponInfo() {
        return couponInfo;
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

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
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

    /**
     * Declared as a non-static inner class, so every CouponInfo holds a reference to an enclosing
     * FindAutoStysemCouponeItemResult and can only be built through one, e.g. outer.new
     * CouponInfo(). Java serialization of a CouponInfo therefore writes that enclosing object too.
     */
    public class CouponInfo implements Serializable {
        /**
         * The only numeric field is a primitive long that reads 0 when never set, so an unset
         * amount cannot be told apart from a zero amount. couponDiscount and userThresholdAmount
         * stay Strings.
         */
        private long couponAmount;
        private String couponDiscount;
        private String couponName;//优惠券名称
        private String couponScopeType;//优惠券使用范围
        private String couponType;//优惠券类型
        private String couponUseShopRangeType;//优惠券使用门店范围类型
        private String couponUseSkuRangeType;//优惠券使用sku范围类型
        private String id;//ID
        private String useExplain;//使用说明
        private String userThresholdAmount;//使用门槛

        public long getCouponAmount() {
            return couponAmount;
        }

        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponScopeType() {
            return couponScopeType;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponUseShopRangeType() {
            return couponUseShopRangeType;
        }

        public String getCouponUseSkuRangeType() {
            return couponUseSkuRangeType;
        }

        public String getId() {
            return id;
        }

        public String getUseExplain() {
            return useExplain;
        }

        public String getUserThresholdAmount() {
            return userThresholdAmount;
        }

        public void setCouponAmount(long couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponScopeType(String couponScopeType) {
            this.couponScopeType = couponScopeType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponUseShopRangeType(String couponUseShopRangeType) {
            this.couponUseShopRangeType = couponUseShopRangeType;
        }

        public void setCouponUseSkuRangeType(String couponUseSkuRangeType) {
            this.couponUseSkuRangeType = couponUseSkuRangeType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUseExplain(String useExplain) {
            this.useExplain = useExplain;
        }

        public void setUserThresholdAmount(String userThresholdAmount) {
            this.userThresholdAmount = userThresholdAmount;
        }
    }
}
