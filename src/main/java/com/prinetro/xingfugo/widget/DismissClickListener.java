/*
 * Click handler that dismisses the given ActionDialog without calling its callback, unlike the
 * confirm and cancel listeners.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionDialog dialog;

    DismissClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
