/*
 * Response record of the order settlement step. Activities, coupons and exchange certificates
 * arrive split into usable and disabled lists, alongside reached-give gifts, several lists of
 * order items, the amounts, the delivery details and a submit token. Money amounts are Long, while
 * canSubmit and minDeliveryAmount arrive as strings.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;

import java.io.Serializable;
import java.util.List;

public class OrderBalanceBean implements Serializable {

    public List<OrderBalanceDiscountBean> activityList;
    public List<OrderBalanceGiftListBean> reachedGiveActivityList;
    public List<OrderBalanceCouponBean> usableCouponList;
    public List<OrderBalanceCouponBean> disableCouponList;
    public List<OrderBalanceExchangeCertificateBean> usableExchangeList;
    public List<OrderBalanceExchangeCertificateBean> disableExchangeList;
    /**
     * Five lists share the OrderItem type, and only the list an item sits in tells sold-out,
     * offline or price-changed items apart; no code here moves items between them.
     */
    public List<OrderItem> orderItemList;
    public List<OrderItem> showOrderItemList;
    public List<OrderItem> soldOutList;
    public List<OrderItem> offlineProductList;
    public List<OrderItem> priceChangeProductList;

    /**
     * SubmitSettleRequestBean has a submitToken field of its own, which takes its value only
     * through its setter.
     */
    public String submitToken;

    public Long totalPromotionAmount;
    //实付金额
    public Long orderAmount;
    //运费
    public Long postAmount;
    //配送方式
    public String deliveryType;
    public String deliveryTypeName;
    //配送描述
    public String deliveryDesc;
    //送达时间
    public String deliveryTime;
    //是否允许提交
    public String canSubmit;
    //vip秒送服务时间区间
    public String startDeliveryTime;
    public String endDeliveryTime;
    //vip秒送限购商品时限
    public Long limitDeliveryTimeType;
    //vip秒送说明文字
    public String seckillActivityName;
    public String seckillEndTime;
    //起配金额
    public String minDeliveryAmount;

    /**
     * One line of the settled order: quantity, unit, total and pay amounts, activity and
     * exchange-coupon flags, and the chosen sku property values.
     */
    public static class OrderItem implements Serializable {

        //商品item编号
        public String productItemNo;
        public String productName;
        public Integer quantity;
        public Integer useExchangeCoupon;
        public Long unitPrice;
        public Long totalAmount;
        public Long payAmount;
        public Long shopProductId;
        public Long gift;
        public Long shopId;
        public Long productType;
        public Integer joinActivity;
        public List<PropertyValueBean> skuPropertyList;
    }
}
