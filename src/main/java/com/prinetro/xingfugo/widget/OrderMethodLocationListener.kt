/*
 * Receives location fixes for the order-method view: each non-null fix is cached in the session,
 * loading is hidden, the helper is stopped and the longitude and latitude go to the view.
 */
package com.prinetro.xingfugo.widget

import com.tencent.map.geolocation.TencentLocation
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.ui.home.bean.LocationBean
import com.prinetro.xingfugo.util.LocationHelper

// 定位结果监听。
internal class OrderMethodLocationListener(
    private val view: OrderMethodView
) : LocationHelper.LocationCallback {

    override fun onLocationReceived(locationUtil: LocationHelper, location: TencentLocation?) {
        // A null fix is ignored, and locating keeps running.
        location ?: return

        AppSession.getInstance().location= location

        OrderMethodView.baseViewOf(view)?.hideLoading()
        locationUtil.stopLocating()

        OrderMethodView.callOnLocation(
            view,
            LocationBean(location.longitude, location.latitude)
        )
    }

}
