/*
 * Request payload naming a shop and a delivery date string, both set once through the constructor.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class GetShopTimeRequestBean implements Serializable {

    public String deliveryDate;
    public Long shopId;

    public GetShopTimeRequestBean(String deliveryDate, Long shopId) {
        this.deliveryDate = deliveryDate;
        this.shopId = shopId;
    }
}
