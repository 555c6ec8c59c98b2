/*
 * Listener for the dialog shown when contact access is refused. Its left button calls
 * SystemUtils.checkLocationPermission with the activity's context, and its right button does
 * nothing.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class ContactsPermissionCallback extends CommonDialog.ClickListener {
    final ReceiveAddressAddOrModifyActivity activity;

    ContactsPermissionCallback(ReceiveAddressAddOrModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        SystemUtils.checkLocationPermission(activity.context);
    }

    @Override
    public void onRightClick() {

    }
}
