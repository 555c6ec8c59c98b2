/*
 * Response record of one promotion activity at settlement, with its time window, promotion amount,
 * selection state, and availability with a reason.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class OrderBalanceDiscountBean implements Serializable {

    public Long activityId;
    public Integer activityType;
    public String activityName;
    public String promotionNames;
    public String activityStartTime;
    public String activityEndTime;
    /**
     * A Long like the other money fields of the settlement response.
     */
    public Long promotionAmount;
    public String enjoyPromotionName;
    //使用状态 0未选中，1选中
    public Integer checked;
    //是否可用
    public Integer availableStatus;
    //不可用的原因
    public String unavailableReason;
}
