/*
 * Response record of one reached-give gift activity, with its time window, availability, selection
 * state, promotion amount and list of gift products.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBalanceGiftListBean implements Serializable {

    public Long activityId;
    public String activityName;
    public String activityStartTime;
    public String activityEndTime;
    public Integer availableStatus;
    public String unavailableReason;
    //使用状态 0未选中，1选中
    public Integer checked;
    //优惠金额
    public Long promotionAmount;
    /**
     * Each product also carries its own checked and availableStatus flags, separate from the
     * activity's flags.
     */
    public List<OrderBalanceGiftProductBean> activityProductList;
}
