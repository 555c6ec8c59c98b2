package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stands in for the Tencent map SDK's LatLng, whose native map engine can't run here: a point in
 * degrees.
 */
public class LatLng {

    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
