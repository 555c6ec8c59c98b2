/*
 * Cancel handler for an ActionDialog: calls its callback's onCancel when one is set, then
 * dismisses either way.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ActionDialog dialog;

    CancelClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null)
            dialog.callback.onCancel();
        dialog.dismiss();
    }
}
