/*
 * Right-button handler for a dialog in OrderDetailsActivity; pressing it passes the activity's
 * context to SystemUtils.checkLocationPermission.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class OrderDetailsSettingsListener extends CommonDialog.ClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsSettingsListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        SystemUtils.checkLocationPermission(activity.context);
    }
}
