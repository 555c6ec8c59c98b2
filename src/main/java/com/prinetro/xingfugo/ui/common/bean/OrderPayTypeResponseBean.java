package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

/**
 * One pay type the server offers: its PayType code and the name to show.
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
