package com.tencent.tencentmap.mapsdk.maps;

/**
 * Stands in for the Tencent map SDK's TencentMapOptions (settings for a new map view), whose native
 * map engine can't run here. The app sets none of them.
 */
public final class TencentMapOptions {
}
