/*
 * Result of submitting an order: order id, number, amount, status, remaining pay time, postage,
 * and the ordered and sold-out items.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderResultBean implements Serializable {

    //订单id
    public Long orderId;
    //订单号
    public String orderNo;
    //实付金额
    public Long orderAmount;
    //可用余额
    public String useBalance;
    public String balanceMutexPromotion;
    //订单状态
    public String status;
    //待支付剩余时间（单位：秒）
    public Long surplusPayTime;
    //运费
    public Long postAmount;
    public List<OrderItem> orderItemList;
    public List<OrderItem> soldOutList;

    /**
     * Extends ProductBean with a quantity and a sku item. Despite the shared name, it is a
     * separate class from the OrderItem types of the settle request and the balance response.
     */
    public static class OrderItem extends ProductBean implements Serializable {

        //商品数量
        public Integer quantity;

        public SkuItemBean skuItem;
    }
}
