/*
 * Read-only payment option that pairs an int code with its display name; if unset, the code reads
 * 0 and the name null.
 */
package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

/**
 * 支付方式：payType 取 PayType 的值
 */
public class OrderPayTypeResponseBean implements Serializable {
    private int payType;
    private String payTypeName;

    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }
}
