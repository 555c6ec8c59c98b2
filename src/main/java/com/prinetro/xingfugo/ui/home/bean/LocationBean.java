package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

/**
 * Coordinates of a shop or of the user, sent in the shop requests.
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
