/*
 * Carries a single order id string, stored as given.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class RechargeOfBalanceEvent implements Serializable {
    public String orderId;

    public RechargeOfBalanceEvent(String orderId) {
        this.orderId = orderId;
    }
}
