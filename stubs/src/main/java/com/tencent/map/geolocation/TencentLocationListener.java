package com.tencent.map.geolocation;

/**
 * Stands in for the Tencent location SDK's TencentLocationListener: what TencentLocationManager
 * calls with each fix (error 0) and with changes of a provider's state.
 */
public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
