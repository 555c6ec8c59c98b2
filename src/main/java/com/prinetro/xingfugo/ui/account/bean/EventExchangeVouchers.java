/*
 * Holds a single goUsed count, set by the constructor and changeable through its setter; there is
 * no no-arg constructor.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class EventExchangeVouchers implements Serializable{

    public EventExchangeVouchers(int goUsed) {
        this.goUsed = goUsed;
    }

    /**
     * goUsed : int 去使用总数量
     */

    private int goUsed;

    public int getGoUsed() {
        return goUsed;
    }

    public void setGoUsed(int goUsed) {
        this.goUsed = goUsed;
    }
}
