/*
 * Click listener for AdapterDialog's close icon that dismisses the dialog it was built with.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class AdapterDismissListener implements View.OnClickListener {
    final AdapterDialog dialog;

    AdapterDismissListener(AdapterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
