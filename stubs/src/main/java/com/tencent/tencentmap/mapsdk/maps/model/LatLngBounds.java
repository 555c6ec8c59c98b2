package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stands in for the Tencent map SDK's LatLngBounds, whose native map engine can't run here: the box
 * between two corner points.
 */
public class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
