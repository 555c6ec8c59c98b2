package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stands in for the Tencent map SDK's Marker, whose native map engine can't run here: a point added
 * to a TencentMap, with its title, a tag the app sets, and its info window.
 */
public interface Marker {

    String getTitle();

    Object getTag();

    void setTag(Object tag);

    void showInfoWindow();
}
