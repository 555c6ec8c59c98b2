/*
 * On the dialog's right button, writes the stored mobile number back into the order balance
 * screen's mobile field and hides its mismatch hint.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.view.View;

import com.prinetro.widgetlib.dialog.CommonDialog;

class ResetMobileCallback extends CommonDialog.ClickListener {

    final OrderBalanceActivity activity;
    final String mobile;

    ResetMobileCallback(OrderBalanceActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onRightClick() {
        activity.mobileHintText.setVisibility(View.GONE);
        activity.mobileEdit.setText(mobile);
    }
}
