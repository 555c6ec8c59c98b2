/*
 * Handles the result of the location permission request for the order-method view. On grant it
 * sets the permission-requested flag, shows loading on the hosting base view and starts the view's
 * location helper. On denial it clears that flag and falls back, in order, to the location cached
 * in the session, then the chosen receive address, and otherwise shows the location-denied state.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.baselib.base.SimpleActivity
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.ui.home.bean.LocationBean

// 定位权限申请回调。
class LocationPermissionCallback(
    private val listener: OrderMethodView
) : SimpleActivity.PermissionCallback {

    override fun onGranted() {
        OrderMethodView.setPermissionRequested(true)
        OrderMethodView.baseViewOf(listener)?.showLoading()
        OrderMethodView.locationUtilOf(listener).startLocating()
    }

    override fun onDenied(deniedPermission: List<String>?) {
        OrderMethodView.setPermissionRequested(false)
        val tencentLocation = AppSession.getInstance().location
        if (null!=tencentLocation) {
            OrderMethodView.callOnLocation(
                listener,
                LocationBean(tencentLocation!!.longitude, tencentLocation.latitude)
            )
            return
        }

        val choiceReceiveAddressBean = AppSession.getInstance().addressChoice
        // The chosen address is a fallback only in out mode; outside it, or with no address
        // chosen, a denied request goes straight to the denied state.
        if (OrderMethodView.isOutOf(listener) && choiceReceiveAddressBean != null) {
            OrderMethodView.callOnLocation(
                listener,
                LocationBean(
                    choiceReceiveAddressBean.longitude,
                    choiceReceiveAddressBean.latitude
                )
            )
            return
        }

        OrderMethodView.callShowLocationDenied(listener)
    }
}
