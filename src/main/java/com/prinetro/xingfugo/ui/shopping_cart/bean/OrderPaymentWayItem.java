/*
 * One payment option row: icon resource, way label, message text and the PayType it stands for,
 * plus usability with a reason and a checked flag. A row starts usable and unchecked. The three
 * state setters return this, so a row can be built and adjusted in one chain, while the other
 * setters return void.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import com.prinetro.xingfugo.ui.common.bean.PayType;

import java.io.Serializable;

public class OrderPaymentWayItem implements Serializable {

    private int iconRes;
    private String way;
    private String msg;
    /**
     * Defaults to true, so an option stays selectable until setCanUse(false) is called.
     */
    private boolean isCanUse = true;
    /**
     * Null until set; nothing in this class ties it to isCanUse.
     */
    private String cantUseReason;
    private boolean isChceked = false;

    private PayType mPayType;

    public OrderPaymentWayItem(int iconRes, String way, String msg, PayType payType) {
        this.iconRes = iconRes;
        this.way = way;
        this.msg = msg;
        this.mPayType = payType;
    }

    public String getCantUseReason() {
        return cantUseReason;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMsg() {
        return msg;
    }

    public PayType getPayType() {
        return mPayType;
    }

    public String getWay() {
        return way;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public boolean isChceked() {
        return isChceked;
    }

    public OrderPaymentWayItem setCanUse(boolean canUse) {
        isCanUse = canUse;
        return this;
    }

    public OrderPaymentWayItem setCantUseReason(String cantUseReason) {
        this.cantUseReason = cantUseReason;
        return this;
    }

    /**
     * Changes only this row's flag, so keeping a single checked option among several rows needs
     * code outside this class.
     */
    public OrderPaymentWayItem setChceked(boolean chceked) {
        isChceked = chceked;
        return this;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayType(PayType payType) {
        mPayType = payType;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
