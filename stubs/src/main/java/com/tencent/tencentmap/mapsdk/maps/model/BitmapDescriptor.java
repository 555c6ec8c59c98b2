package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stands in for the Tencent map SDK's BitmapDescriptor, whose native map engine can't run here: the
 * drawable resource a marker's icon comes from.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
