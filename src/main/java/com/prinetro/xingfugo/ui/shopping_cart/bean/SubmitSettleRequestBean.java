/*
 * Request payload for settling and submitting an order: shop, buyer, address and phone, delivery
 * type and time, order lines, chosen promotions, reached-give gift choices, and the submit token.
 * Fields are public and also have getters and setters, so both access paths read and write the
 * same state. One constructor takes only the order lines; the other fills the nine buyer and
 * delivery fields, and SubmitOrderRequestBean forwards to it.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitSettleRequestBean implements Serializable {

    public List<OrderItem> orderItemList;
    public Long shopId;
    //用户id
    public Long buyerId;
    //用户地址id
    public Long buyerAddressId;
    public String buyerPhone;
    public Integer deliveryType;
    public String deliveryTime;
    public List<PromotionItem> promotionList;
    /**
     * Runs parallel to promotionList but holds the reached-give gift choices, one
     * OrderReachedGiveParamItem per activity and product pair.
     */
    public List<OrderReachedGiveParamItem> orderReachedGiveParamList;
    /**
     * Neither constructor touches this field; it is filled only through setSubmitToken or direct
     * assignment.
     */
    public String submitToken;
    public String productItemNo;    //秒送商品编码 deliveryType为4时候使用
    public String seckillId;        //秒送id 参加秒送活动的时候才有这个id deliveryType为4时候使用

    /**
     * Sets only orderItemList; every other field stays null until it is assigned.
     */
    public SubmitSettleRequestBean(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    /**
     * The getters return the stored references, so changing a returned list also changes this
     * request's list.
     */
    public Long getBuyerAddressId() {
        return buyerAddressId;
    }

    public Long getBuyerId() {
        return buyerId;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public List<OrderReachedGiveParamItem> getOrderReachedGiveParamList() {
        return orderReachedGiveParamList;
    }

    public String getProductItemNo() {
        return productItemNo;
    }

    public List<PromotionItem> getPromotionList() {
        return promotionList;
    }

    public String getSeckillId() {
        return seckillId;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getSubmitToken() {
        return submitToken;
    }

    /**
     * The setters write straight to the public fields with no checks, so null values and empty
     * lists pass through unchanged.
     */
    public void setBuyerAddressId(Long buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    public void setBuyerId(Long buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Replaces the list reference; the previous list is neither copied nor merged.
     */
    public void setOrderItemList(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderReachedGiveParamList(List<OrderReachedGiveParamItem> orderReachedGiveParamList) {
        this.orderReachedGiveParamList = orderReachedGiveParamList;
    }

    public void setProductItemNo(String productItemNo) {
        this.productItemNo = productItemNo;
    }

    public void setPromotionList(List<PromotionItem> promotionList) {
        this.promotionList = promotionList;
    }

    public void setSeckillId(String seckillId) {
        this.seckillId = seckillId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setSubmitToken(String submitToken) {
        this.submitToken = submitToken;
    }

    /**
     * Leaves submitToken, productItemNo and seckillId null; SubmitOrderRequestBean calls this
     * first through super and then sets its own two fields.
     */
    public SubmitSettleRequestBean(Long shopId, Long buyerId, Long buyerAddressId, String buyerPhone, Integer deliveryType, String deliveryTime, List<OrderItem> orderItemList, List<PromotionItem> promotionList, List<OrderReachedGiveParamItem> orderReachedGiveParamList) {
        this.shopId = shopId;
        this.buyerId = buyerId;
        this.buyerAddressId = buyerAddressId;
        this.buyerPhone = buyerPhone;
        this.deliveryType = deliveryType;
        this.deliveryTime = deliveryTime;
        this.orderItemList = orderItemList;
        this.promotionList = promotionList;
        this.orderReachedGiveParamList = orderReachedGiveParamList;
    }

    /**
     * Pairs an activity id with an activity product id; the request list holds one entry per pair.
     */
    public static class OrderReachedGiveParamItem implements Serializable {
        public Long activityId;
        public Long activityProductId;

        public OrderReachedGiveParamItem(Long activityId, Long activityProductId) {
            this.activityId = activityId;
            this.activityProductId = activityProductId;
        }
    }

    /**
     * One order line in the request: item number, unit price as a Long, and quantity.
     */
    public static class OrderItem implements Serializable {
        /**
         * productItemNo : 1231234
         * unitPrice : 12
         * quantity : 1
         */

        public String productItemNo;

        public Long unitPrice;

        public Integer quantity;
        /**
         * The constructor does not set enabled, so it stays null unless assigned directly.
         */
        public Boolean enabled;

        /**
         * For example, new OrderItem("A1", 12L, 1) gives item A1, unit price 12 and quantity 1,
         * with enabled still null.
         */
        public OrderItem(String productItemNo, Long unitPrice, Integer quantity) {
            this.productItemNo = productItemNo;
            this.unitPrice = unitPrice;
            this.quantity = quantity;
        }
    }
}
