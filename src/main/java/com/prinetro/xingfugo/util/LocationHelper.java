/*
 * Wraps a Tencent location manager subscription for one listener. startLocating registers this
 * object for periodic updates and stopLocating removes it. The requesting flag keeps the two calls
 * paired, so repeated calls register or remove only once. Each update is stored with its error
 * code and handed to the LocationCallback along with this helper.
 */
package com.prinetro.xingfugo.util;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 定位工具类。
 */
public class LocationHelper implements TencentLocationListener {

    private Context context;
    /**
     * True between a registration and its removal; checked so the manager never receives this
     * listener twice.
     */
    private boolean requesting;
    private LocationCallback callback;

    private int errorCode;
    private TencentLocation location;

    /**
     * 定位结果回调。
     */
    public interface LocationCallback {
        void onLocationReceived(LocationHelper helper, TencentLocation location);
    }

    /**
     * 创建对象。
     */
    public LocationHelper(Context context) {
        // The context is kept because the manager is looked up again on every start and stop.
        this.context = context;
    }

    /**
     * 开始请求位置。
     */
    public void startLocating() {
        if (!requesting) {
            requesting = true;
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setInterval(5000)                  // 定位间隔(毫秒)
                    .setAllowGPS(true)                  // 是否用GPS
                    .setRequestLevel(3)                 // 申请定位级别
                    ;
            TencentLocationManager.getInstance(context).requestLocationUpdates(request, this);
        }
    }

    /**
     * 请求停止位置。
     */
    public void stopLocating() {
        if (requesting) {
            TencentLocationManager.getInstance(context).removeUpdates(this);
            requesting = false;
        }
    }

    /**
     * 保存定位结果和错误码，并通知回调。
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        this.errorCode = error;
        this.location = location;
        // The callback is invoked without a null check, so setLocationCallback has to run before
        // startLocating. The error code is stored here but not passed to the callback.
        callback.onLocationReceived(this, location);
    }

    /**
     * 设置定位结果回调。
     */
    public LocationHelper setLocationCallback(LocationCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }
}
