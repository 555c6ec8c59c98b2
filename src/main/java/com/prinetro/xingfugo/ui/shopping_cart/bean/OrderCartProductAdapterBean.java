/*
 * Groups cart products under one promotion header for an adapter. It holds the promotion text, the
 * checked promotion id, type and name, the activity choices, and whether every product in the
 * group is selected. Fields are public and are set either all at once by the full constructor or
 * one at a time after the empty one.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class OrderCartProductAdapterBean implements Serializable {

    public String  promotionDesc;
    public String  checkedPromotionId;
    public List<OrderCartActivityList> activityList; //获取选中的优惠券
    public Integer type;
    public Integer joinActivity;
    public String  checkedPromotionTypeName ;
    public String  headerTop;  //头部描述
    public Long    checkedPromotionType;
    public boolean isItemAllClick; //所有的产品是否被选中
    public List<OrderCartProduct> orderCartProductList;

    /**
     * Parameter order differs from field order: type and joinActivity come before
     * checkedPromotionTypeName, and activityList comes near the end, so positional calls must
     * follow this signature.
     */
    public OrderCartProductAdapterBean(String promotionDesc, String checkedPromotionId,Integer type,  Integer joinActivity, String checkedPromotionTypeName,Long checkedPromotionType, List<OrderCartActivityList> activityList,String headerTop, boolean isItemAllClick,List<OrderCartProduct> orderCartProductList) {
        this.promotionDesc = promotionDesc;
        this.checkedPromotionId = checkedPromotionId;
        this.type = type;
        this.joinActivity = joinActivity;
        this.checkedPromotionTypeName = checkedPromotionTypeName;
        this.checkedPromotionType = checkedPromotionType;
        this.activityList = activityList;
        this.headerTop = headerTop;
        this.isItemAllClick = isItemAllClick;
        this.orderCartProductList = orderCartProductList;
    }

    /**
     * Leaves every reference null and isItemAllClick false.
     */
    public OrderCartProductAdapterBean() {
    }
}
