/*
 * Groups a delivery type, a location and a userManual flag for a shop recommendation request;
 * deliveryType and userManual are boxed Integers that stay null unless set.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class RecomShopRequestBean implements Serializable {
    private Integer deliveryType;
    /**
     * Created eagerly so getLocation is non-null on a fresh bean.
     */
    private LocationBean location = new LocationBean();
    private Integer userManual;

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public LocationBean getLocation() {
        return location;
    }

    public Integer getUserManual() {
        return userManual;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setUserManual(Integer userManual) {
        this.userManual = userManual;
    }
}
