/*
 * Models a recharge result as a three-level tree: the outer bean holds a list of CouponRefs, and
 * each CouponRefs holds one CouponInfoBean. Both nested classes are inner, non-static classes, so
 * every CouponRefs is tied to an outer bean and every CouponInfoBean to a CouponRefs. All three
 * levels implement Serializable, which lets a whole tree be written out, hidden enclosing
 * references included. Every method is a plain getter or setter with no checks.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared for this class or either nested class, so each derives one from
 * its shape. Any field change breaks reading copies written before it.
 */
public class UserRechargeResultCouponeBean implements Serializable {

    /**
     * This is null until setCouponRefs runs. The getter returns this same list, so edits made
     * through it change the bean.
     */
    private List<CouponRefs> couponRefs;
    /**
     * As a primitive long this reads 0 when never set, while rechargeAmount below is a String that
     * reads null. Callers therefore meet two different kinds of absent value.
     */
    private long givenAmount;
    private String rechargeAmount;
    private String ruleName;

    public List<CouponRefs> getCouponRefs() {
        return couponRefs;
    }

    public long getGivenAmount() {
        return givenAmount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setCouponRefs(List<CouponRefs> couponRefs) {
        this.couponRefs = couponRefs;
    }

    public void setGivenAmount(long givenAmount) {
        this.givenAmount = givenAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * Declared without static, so an instance needs an enclosing bean, built as outer.new
     * CouponRefs(), and keeps a hidden reference to it. Serializing a CouponRefs therefore also
     * writes the outer bean and, through its couponRefs list, the entries held there.
     */
    public class CouponRefs implements Serializable{
        public String getCouponId() {
            return couponId;
        }

        /**
         * Returns the nested coupon details, which stay null until setCouponInfo is called.
         */
        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public long getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        /**
         * del is a plain int that reads 0 when unset; nothing here checks or interprets its value.
         */
        public int getDel() {
            return del;
        }

        /**
         * The effect dates are Strings with no format check, so ordering or comparing them needs
         * parsing by the caller.
         */
        public String getEffectEndDate() {
            return effectEndDate;
        }

        public String getEffectStartDate() {
            return effectStartDate;
        }

        public String getId() {
            return id;
        }

        /**
         * num is an int that defaults to 0. No range is enforced, so negative values are stored as
         * given.
         */
        public int getNum() {
            return num;
        }

        public String getRechargeId() {
            return rechargeId;
        }

        public long getUpdatedBy() {
            return updatedBy;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public void setCreatedBy(long createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDel(int del) {
            this.del = del;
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

        public void setNum(int num) {
            this.num = num;
        }

        public void setRechargeId(String rechargeId) {
            this.rechargeId = rechargeId;
        }

        public void setUpdatedBy(long updatedBy) {
            this.updatedBy = updatedBy;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        /**
         * The fields are declared after the accessors. Java lets methods use fields declared later
         * in the class body, so this order has no effect.
         */
        private String couponId;
        private CouponInfoBean couponInfo;
        /**
         * createdBy and updatedBy are primitive longs that read 0 until set. The time fields
         * beside them are Strings that read null.
         */
        private long createdBy;
        private String createdTime;
        private int del;
        private String effectEndDate;
        private String effectStartDate;
        private String id;
        private int num;
        private String rechargeId;
        private long updatedBy;
        private String updatedTime;

        /**
         * Also an inner class, so it needs a CouponRefs instance, built as refs.new
         * CouponInfoBean(), and holds a hidden reference to it. Serializing it pulls in that
         * CouponRefs and, through it, the outer bean.
         */
        public class CouponInfoBean implements Serializable {

            /**
             * couponAmount is a long that defaults to 0, so an unset amount cannot be told apart
             * from zero.
             */
            public long getCouponAmount() {
                return couponAmount;
            }

            /**
             * The discount, effect and range fields are all Strings kept as given. No parsing or
             * numeric check happens here, so callers convert them.
             */
            public String getCouponDiscount() {
                return couponDiscount;
            }

            public String getCouponDiscountOrder() {
                return couponDiscountOrder;
            }

            public String getCouponDiscountScopeDiscount() {
                return couponDiscountScopeDiscount;
            }

            public String getCouponDiscountScopeNum() {
                return couponDiscountScopeNum;
            }

            public String getCouponDiscountType() {
                return couponDiscountType;
            }

            public String getCouponEffectDayNum() {
                return couponEffectDayNum;
            }

            public String getCouponEffectEndTime() {
                return couponEffectEndTime;
            }

            public String getCouponEffectStartTime() {
                return couponEffectStartTime;
            }

            public String getCouponEffectTimeType() {
                return couponEffectTimeType;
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

            public String getCreatedTime() {
                return createdTime;
            }

            public String getExchangeType() {
                return exchangeType;
            }

            public String getId() {
                return id;
            }

            /**
             * orderMaxAmount is an int, not a long like couponAmount. The setter cannot take a
             * value above 2147483647, and an unset value reads 0.
             */
            public int getOrderMaxAmount() {
                return orderMaxAmount;
            }

            public String getOvertimeRemindNum() {
                return overtimeRemindNum;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getUseExplain() {
                return useExplain;
            }

            /**
             * userThresholdAmount is also an int that defaults to 0, so an unset threshold and a
             * zero threshold look alike.
             */
            public int getUserThresholdAmount() {
                return userThresholdAmount;
            }

            /**
             * These boolean getters use the is prefix, so by the JavaBeans convention the
             * properties are named bind, overtime and start. Renaming them to getX would change
             * those property names for any tool that relies on the convention.
             */
            public boolean isBind() {
                return bind;
            }

            public boolean isOvertime() {
                return overtime;
            }

            public boolean isStart() {
                return start;
            }

            public void setBind(boolean bind) {
                this.bind = bind;
            }

            public void setCouponAmount(long couponAmount) {
                this.couponAmount = couponAmount;
            }

            public void setCouponDiscount(String couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public void setCouponDiscountOrder(String couponDiscountOrder) {
                this.couponDiscountOrder = couponDiscountOrder;
            }

            public void setCouponDiscountScopeDiscount(String couponDiscountScopeDiscount) {
                this.couponDiscountScopeDiscount = couponDiscountScopeDiscount;
            }

            public void setCouponDiscountScopeNum(String couponDiscountScopeNum) {
                this.couponDiscountScopeNum = couponDiscountScopeNum;
            }

            public void setCouponDiscountType(String couponDiscountType) {
                this.couponDiscountType = couponDiscountType;
            }

            public void setCouponEffectDayNum(String couponEffectDayNum) {
                this.couponEffectDayNum = couponEffectDayNum;
            }

            public void setCouponEffectEndTime(String couponEffectEndTime) {
                this.couponEffectEndTime = couponEffectEndTime;
            }

            public void setCouponEffectStartTime(String couponEffectStartTime) {
                this.couponEffectStartTime = couponEffectStartTime;
            }

            public void setCouponEffectTimeType(String couponEffectTimeType) {
                this.couponEffectTimeType = couponEffectTimeType;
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

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setExchangeType(String exchangeType) {
                this.exchangeType = exchangeType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderMaxAmount(int orderMaxAmount) {
                this.orderMaxAmount = orderMaxAmount;
            }

            public void setOvertime(boolean overtime) {
                this.overtime = overtime;
            }

            public void setOvertimeRemindNum(String overtimeRemindNum) {
                this.overtimeRemindNum = overtimeRemindNum;
            }

            public void setStart(boolean start) {
                this.start = start;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setUseExplain(String useExplain) {
                this.useExplain = useExplain;
            }

            public void setUserThresholdAmount(int userThresholdAmount) {
                this.userThresholdAmount = userThresholdAmount;
            }

            /**
             * An unset instance reads 0 for couponAmount, orderMaxAmount and userThresholdAmount,
             * false for the three booleans, and null for every String.
             */
            private long couponAmount;
            private String couponDiscount;
            private String couponDiscountOrder;
            private String couponDiscountScopeDiscount;
            private String couponDiscountScopeNum;
            private String couponDiscountType;
            private String couponEffectDayNum;
            private String couponEffectEndTime;
            private String couponEffectStartTime;
            private String couponEffectTimeType;
            private String couponName;
            private String couponScopeType;
            private String couponType;
            private String couponUseShopRangeType;
            private String couponUseSkuRangeType;
            private String createdTime;
            private String exchangeType;
            private String id;
            private int orderMaxAmount;
            private boolean overtime;
            private String overtimeRemindNum;
            private boolean start;
            private String totalNum;
            private String useExplain;
            private int userThresholdAmount;
            private boolean bind;
        }
    }
}
