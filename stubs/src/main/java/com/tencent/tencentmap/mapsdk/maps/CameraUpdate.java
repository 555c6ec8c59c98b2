package com.tencent.tencentmap.mapsdk.maps;

/**
 * Stands in for the Tencent map SDK's CameraUpdate, whose native map engine can't run here: a
 * camera move, which with no map drawn has nothing to move. Made by CameraUpdateFactory.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
