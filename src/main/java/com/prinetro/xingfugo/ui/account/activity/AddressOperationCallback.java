/*
 * Dialog click handler for ReceiveAddressAddOrModifyActivity. When addMode is false, the left
 * button opens the location settings; when it is true, the left button checks the location
 * permission. The right button does nothing.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class AddressOperationCallback extends CommonDialog.ClickListener {
    final ReceiveAddressAddOrModifyActivity activity;
    final boolean addMode;

    AddressOperationCallback(ReceiveAddressAddOrModifyActivity activity, boolean addMode) {
        this.activity = activity;
        this.addMode = addMode;
    }

    @Override
    public void onLeftClick() {
        if (!addMode) {
            SystemUtils.openLocationSettings(activity.context);
        } else {
            SystemUtils.checkLocationPermission(activity.context);
        }
    }

    @Override
    public void onRightClick() {

    }
}
