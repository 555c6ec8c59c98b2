/*
 * Public-field holder of delivery type, city id and location. The three-argument constructor takes
 * them in that order, while the empty one leaves all three null.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class ReqShopListBean implements Serializable {
    public Long cityId;
    public LocationBean location;
    public String deliveryType;
    public ReqShopListBean(String deliveryType, Long cityId, LocationBean location) {
        this.cityId=cityId;
        this.location=location;
        this.deliveryType=deliveryType;
    }
    public ReqShopListBean() {
    }
}
