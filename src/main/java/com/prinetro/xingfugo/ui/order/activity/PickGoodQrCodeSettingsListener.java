/*
 * Right-button handler for the permission-denied dialog of PickGoodQrCodeActivity; pressing it
 * passes the activity's context to SystemUtils.checkLocationPermission.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class PickGoodQrCodeSettingsListener extends CommonDialog.ClickListener {

    final PickGoodQrCodeActivity activity;

    PickGoodQrCodeSettingsListener(PickGoodQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        SystemUtils.checkLocationPermission(activity.context);
    }
}
