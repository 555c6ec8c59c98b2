package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Stands in for the Tencent map SDK's CameraUpdate, whose native map engine can't run here: the
 * point a camera move centres on. Made by CameraUpdateFactory.
 */
public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
