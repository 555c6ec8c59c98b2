/*
 * Confirm handler for an ActionDialog: calls its callback's onConfirm when one is set, then
 * dismisses either way.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ActionDialog dialog;

    ConfirmClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null)
            dialog.callback.onConfirm();
        dialog.dismiss();
    }

}
