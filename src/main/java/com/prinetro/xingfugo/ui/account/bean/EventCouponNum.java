/*
 * Holds three coupon counts, total, goUsed and formTo, all given at once by the single
 * constructor.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class EventCouponNum implements Serializable{

    /**
     * With no no-arg constructor, every instance starts with all three counts set; the setters can
     * change each later, and nothing ties total to the other two.
     */
    public EventCouponNum(int total, int goUsed, int formTo) {
        this.total = total;
        this.goUsed = goUsed;
        this.formTo = formTo;
    }


    /**
     * total : int 全部券总数量
     * goUsed : int 去使用总数量
     * formTo : int 转赠总数量
     */

    private int total;
    private int goUsed;
    private int formTo;

    public int getFormTo() {
        return formTo;
    }

    public int getGoUsed() {
        return goUsed;
    }

    public int getTotal() {
        return total;
    }

    public void setFormTo(int formTo) {
        this.formTo = formTo;
    }

    public void setGoUsed(int goUsed) {
        this.goUsed = goUsed;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
