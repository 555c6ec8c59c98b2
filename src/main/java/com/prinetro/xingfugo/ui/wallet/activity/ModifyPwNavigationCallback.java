/*
 * Dialog click listener for the modify-password screen: the left button does nothing, while the
 * right one opens the reset-password screen and finishes the current one.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;

import com.prinetro.widgetlib.dialog.CommonDialog;

class ModifyPwNavigationCallback extends CommonDialog.ClickListener {
    final XFWalletModiftPwActivity activity;

    ModifyPwNavigationCallback(XFWalletModiftPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        activity.startActivity(new Intent(activity, XFWalletResetPwActivity.class));
        // Finishing drops the modify screen, so going back from reset does not return to it.
        activity.finish();
    }
}
