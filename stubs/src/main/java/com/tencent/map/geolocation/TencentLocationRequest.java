package com.tencent.map.geolocation;

/**
 * Stands in for the Tencent location SDK's TencentLocationRequest: how often to locate and whether
 * GPS may be used. The request level (how much address to look up) is kept but every level gets
 * the address the device's Geocoder gives.
 */
public class TencentLocationRequest {

    long interval = 10000;
    boolean allowGps;
    int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }
}
