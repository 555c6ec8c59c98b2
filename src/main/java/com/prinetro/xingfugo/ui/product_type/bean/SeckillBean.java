/*
 * Holds two lists of activity entries, the announce list and the current list, each entry a
 * SeckillActivityListBean carrying prices, times, limits, user-range codes and display flags.
 * Unlike most beans in this package, neither class implements Serializable. Both lists are null
 * until set. Inside the entry class, some fields are declared after the methods that use them,
 * which Java permits for instance fields.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.util.List;

public class SeckillBean {

    /**
     * Both lists are held by reference and start null, so callers must null-check before
     * iterating.
     */
    private List<SeckillActivityListBean> announceActivityList;
    private List<SeckillActivityListBean> seckillActivityList;

    public void setAnnounceActivityList(List<SeckillActivityListBean> announceActivityList) {
        this.announceActivityList = announceActivityList;
    }

    public List<SeckillActivityListBean> getAnnounceActivityList() {
        return announceActivityList;
    }

    public void setSeckillActivityList(List<SeckillActivityListBean> seckillActivityList) {
        this.seckillActivityList = seckillActivityList;
    }

    public List<SeckillActivityListBean> getSeckillActivityList() {
        return seckillActivityList;
    }

    /**
     * Entry for one activity period: prices, countDown and the announce fields are doubles, ids
     * are strings and limits are ints. Most fields default to 0, false or null; only type and
     * ANNOUNCE_FIRST have initializers.
     */
    public static class SeckillActivityListBean {

        private String seckillTimDesc;
        /**
         * linePrice and seckillPrice are doubles, so sums are subject to binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double linePrice;
        private String activityId;
        private String shopProductId;
        private double seckillPrice;
        private String periodActivityId;
        /**
         * countDown is a double here, unlike the long countDown in ProductActivityInfoBean.
         */
        private double countDown;

        /**
         * Remaining count paired with allLimitNum and its text allLimitNumDesc; nothing here keeps
         * the remaining value at or below allLimitNum.
         */
        private int surplusAllLimitNum;
        private String allLimitNumDesc;
        private String deliveryTimeDesc;
        private String seckillTime;
        private String deliveryTime;
        /**
         * orderIds holds strings, while orderId further down is a single Long; the two are set
         * independently.
         */
        private List<String> orderIds;
        private String activityLabel;
        private double announceTime;
        /**
         * announceTime and announceType are doubles here, while ProductActivityInfoBean stores
         * announceType as a long.
         */
        private double announceType;
        private String periodEndTime;
        private String periodStartTime;

        /**
         * Writes activityStatus, a double declared further down; Java lets methods use instance
         * fields declared later in the class.
         */
        public void setActivityStatus(double activityStatus) {
            this.activityStatus = activityStatus;
        }

        public double getActivityStatus() {
            return activityStatus;
        }

        public void setOrderIds(List<String> orderIds) {
            this.orderIds = orderIds;
        }

        public List<String> getOrderIds() {
            return orderIds;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getSeckillTime() {
            return seckillTime;
        }

        public void setSeckillTime(String seckillTime) {
            this.seckillTime = seckillTime;
        }

        public String getDeliveryTimeDesc() {
            return deliveryTimeDesc;
        }

        public void setDeliveryTimeDesc(String deliveryTimeDesc) {
            this.deliveryTimeDesc = deliveryTimeDesc;
        }

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public double getAnnounceTime() {
            return announceTime;
        }

        public void setAnnounceTime(double announceTime) {
            this.announceTime = announceTime;
        }

        public double getAnnounceType() {
            return announceType;
        }

        public void setAnnounceType(double announceType) {
            this.announceType = announceType;
        }

        public String getPeriodEndTime() {
            return periodEndTime;
        }

        public void setPeriodEndTime(String periodEndTime) {
            this.periodEndTime = periodEndTime;
        }

        public String getPeriodStartTime() {
            return periodStartTime;
        }

        public void setPeriodStartTime(String periodStartTime) {
            this.periodStartTime = periodStartTime;
        }


        private String activityName;
        private int allLimitNum;
        /**
         * newUser, subscription and the user range values are int codes whose meanings are not
         * fixed in this class, and 0 is also their unset value.
         */
        private int newUser;
        private int subscription;
        private int subscriptionNum;
        private String userLabel;
        /**
         * userRangType and userRangeTypeSuitable are spelled differently, and each getter and
         * setter follows its own field's spelling exactly.
         */
        private int userRangType;
        private int userRangeTypeSuitable;

        /**
         * Boolean getter with the is- prefix, returning ANNOUNCE_FIRST, which starts false.
         */
        public boolean isANNOUNCE_FIRST() {
            return ANNOUNCE_FIRST;
        }
        private String postersPic;

        public String getPostersPic() {
            return postersPic;
        }

        public void setPostersPic(String postersPic) {
            this.postersPic = postersPic;
        }

        public String getSeckillTimDesc() {
            return seckillTimDesc;
        }

        public void setSeckillTimDesc(String seckillTimDesc) {
            this.seckillTimDesc = seckillTimDesc;
        }

        public double getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(double linePrice) {
            this.linePrice = linePrice;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getShopProductId() {
            return shopProductId;
        }

        public void setShopProductId(String shopProductId) {
            this.shopProductId = shopProductId;
        }

        public double getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(double seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public String getPeriodActivityId() {
            return periodActivityId;
        }

        public void setPeriodActivityId(String periodActivityId) {
            this.periodActivityId = periodActivityId;
        }

        public double getCountDown() {
            return countDown;
        }

        public void setCountDown(double countDown) {
            this.countDown = countDown;
        }

        /**
         * The field is private, so this setter is the only way to change ANNOUNCE_FIRST after
         * construction.
         */
        public void setANNOUNCE_FIRST(boolean ANNOUNCE_FIRST) {
            this.ANNOUNCE_FIRST = ANNOUNCE_FIRST;
        }

        public int getSurplusAllLimitNum() {
            return surplusAllLimitNum;
        }

        public void setSurplusAllLimitNum(int surplusAllLimitNum) {
            this.surplusAllLimitNum = surplusAllLimitNum;
        }

        public String getAllLimitNumDesc() {
            return allLimitNumDesc;
        }

        public void setAllLimitNumDesc(String allLimitNumDesc) {
            this.allLimitNumDesc = allLimitNumDesc;
        }

        /**
         * Returns SECKILLACTIVITYLIST unless setType has changed it, because of the initializer on
         * the field.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * A plain String rather than an enum, so any text is accepted and code that compares it
         * must match the exact spelling.
         */
        private String type = "SECKILLACTIVITYLIST";   //SECKILL：秒杀 SECKILLACTIVITYLIST:秒杀时间显示

        private double activityStatus;//状态


        /**
         * Has an upper-case name, but it is an ordinary mutable instance field, not a constant.
         */
        private boolean ANNOUNCE_FIRST = false;


        /**
         * A separate int from surplusAllLimitNum; the two counters are set independently.
         */
        private int surplusUserBuyNum;

        public int getSurplusUserBuyNum() {
            return surplusUserBuyNum;
        }

        public void setSurplusUserBuyNum(int surplusUserBuyNum) {
            this.surplusUserBuyNum = surplusUserBuyNum;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public int getAllLimitNum() {
            return allLimitNum;
        }

        public void setAllLimitNum(int allLimitNum) {
            this.allLimitNum = allLimitNum;
        }

        public int getNewUser() {
            return newUser;
        }

        public void setNewUser(int newUser) {
            this.newUser = newUser;
        }

        public int getSubscription() {
            return subscription;
        }

        public void setSubscription(int subscription) {
            this.subscription = subscription;
        }

        public int getSubscriptionNum() {
            return subscriptionNum;
        }

        public void setSubscriptionNum(int subscriptionNum) {
            this.subscriptionNum = subscriptionNum;
        }

        public String getUserLabel() {
            return userLabel;
        }

        public void setUserLabel(String userLabel) {
            this.userLabel = userLabel;
        }

        public int getUserRangType() {
            return userRangType;
        }

        public void setUserRangType(int userRangType) {
            this.userRangType = userRangType;
        }

        public int getUserRangeTypeSuitable() {
            return userRangeTypeSuitable;
        }

        public void setUserRangeTypeSuitable(int userRangeTypeSuitable) {
            this.userRangeTypeSuitable = userRangeTypeSuitable;
        }


        /**
         * A boxed Long that stays null when unset, unlike the primitive ints above, which read 0.
         */
        private Long orderId;

        public Long getOrderId() {
            return orderId;
        }

        public void setOrderId(Long orderId) {
            this.orderId = orderId;
        }

    }

}
