/*
 * Carries one PayType value, set once by the constructor and stored as given.
 */
package com.prinetro.xingfugo.event;

import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.io.Serializable;

public class OrderPaySuccessEvent implements Serializable {

    public PayType type;//支付方式

    public OrderPaySuccessEvent(PayType type) {
        this.type = type;
    }
}
