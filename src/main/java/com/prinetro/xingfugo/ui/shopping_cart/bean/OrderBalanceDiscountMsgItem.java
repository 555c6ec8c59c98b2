/*
 * Describes one settlement row of key, value and hint text, tagged with the benefit it shows
 * (gift, exchange certificate, discount or coupon) and whether it belongs to a seckill order. The
 * string constants are default value texts, and centerValue and id are added afterwards through
 * chainable setters.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单结算页
 * 前面的 未提交数据的默认填充
 */
public class OrderBalanceDiscountMsgItem implements Serializable {


    public static final String NO_JOIN = "未参加";
    public static final String NO_CHOICED = "未选择";
    public static final String HAVE_NO_CHOICED = "暂无可选";
    public static final String NO_USE = "暂无可用";

    /**
     * Source-retained marker for the four int type constants below; it performs no check of its
     * own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ORDER_BALANCE_ORDER_MSG_TYPE {
    }

    /**
     * Type codes run from 0 to 3, and the constructor does not reject values outside that range.
     */
    public static final int GIFT = 0;
    public static final int EXCHANGE_CERTIFICATE = 1;
    public static final int DISCOUNT = 2;
    public static final int COUPON = 3;

    public String key;
    public String value;
    public String hint;
    public String id;
    public int type;
    public String centerValue;
    public boolean isSeckill;

    public OrderBalanceDiscountMsgItem(String key, String value, String hint, @ORDER_BALANCE_ORDER_MSG_TYPE int type, boolean isSeckill) {
        this.key = key;
        this.value = value;
        this.hint = hint;
        this.type = type;
        this.isSeckill = isSeckill;
    }

    /**
     * Returns this, so it can be chained with setId straight after construction.
     */
    public OrderBalanceDiscountMsgItem setCenterValue(String centerValue) {
        this.centerValue = centerValue;
        return this;
    }

    public OrderBalanceDiscountMsgItem setId(String id) {
        this.id = id;
        return this;
    }

}
