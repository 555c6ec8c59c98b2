/*
 * Wraps one OrderDetailsBean in a public field; the constructor stores whatever reference it is
 * given, null included.
 */
package com.prinetro.xingfugo.event;

import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;

import java.io.Serializable;

public class CancelOrderEvent implements Serializable {
    public OrderDetailsBean orderDetailsBean;

    public CancelOrderEvent(OrderDetailsBean orderDetailsBean) {
        this.orderDetailsBean = orderDetailsBean;
    }
}
