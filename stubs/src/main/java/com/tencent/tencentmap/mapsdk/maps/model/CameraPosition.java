package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Stands in for the Tencent map SDK's CameraPosition, whose native map engine can't run here: the
 * point the map is centred on (null before the first move).
 */
public final class CameraPosition {

    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
