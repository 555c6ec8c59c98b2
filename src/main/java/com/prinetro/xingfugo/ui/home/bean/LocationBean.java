/*
 * Longitude and latitude as boxed Doubles, so either may be null and the no-arg constructor leaves
 * both null. The two-arg constructor takes longitude first.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

/**
 * 经纬度
 */
public class LocationBean implements Serializable {
    private Double longitude;
    private Double latitude;

    public LocationBean() {
    }

    public LocationBean(Double longitude, Double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
