/*
 * Refund details for an order: refundable quantity, expected refund amount, refundable items and
 * refund progress steps. Two getter and setter pairs, getOrderItemList/setOrderItemList and
 * getOrderRefundItemList/setOrderRefundItemList, read and write the same orderRefundItemList
 * field, so a list set through either name is returned by both.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRefundResultBean implements Serializable {

    private String id;
    /**
     * The quantity is held as text, not as a number.
     */
    private String refundProductNum;/*可退数量*/
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long actualRefundAmount;/*预计退款金额*/
    private List<OrderRefundShopInfo> orderRefundItemList;
    private List<OrderRefundProgressInfo> refundProgressList;


    public long getActualRefundAmount() {
        return actualRefundAmount;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same field as getOrderRefundItemList.
     */
    public List<OrderRefundShopInfo> getOrderItemList() {
        return orderRefundItemList;
    }

    public List<OrderRefundShopInfo> getOrderRefundItemList() {
        return orderRefundItemList;
    }

    public String getRefundProductNum() {
        return refundProductNum;
    }

    public List<OrderRefundProgressInfo> getRefundProgressList() {
        return refundProgressList;
    }

    public void setActualRefundAmount(long actualRefundAmount) {
        this.actualRefundAmount = actualRefundAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same field as setOrderRefundItemList, replacing whatever either setter stored
     * before.
     */
    public void setOrderItemList(List<OrderRefundShopInfo> orderRefundItemList) {
        this.orderRefundItemList = orderRefundItemList;
    }

    public void setOrderRefundItemList(List<OrderRefundShopInfo> orderRefundItemList) {
        this.orderRefundItemList = orderRefundItemList;
    }

    public void setRefundProductNum(String refundProductNum) {
        this.refundProductNum = refundProductNum;
    }

    public void setRefundProgressList(List<OrderRefundProgressInfo> refundProgressList) {
        this.refundProgressList = refundProgressList;
    }
}
