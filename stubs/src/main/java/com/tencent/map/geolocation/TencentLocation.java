package com.tencent.map.geolocation;

/**
 * Stands in for the Tencent location SDK's TencentLocation (the served SDK's native library can't
 * load here): one fix, as TencentLocationManager hands it on from Android's LocationManager.
 */
public interface TencentLocation {

    double getLatitude();

    double getLongitude();

    /** The fix's address as Android's Geocoder gives it; null when none is known. */
    String getAddress();
}
