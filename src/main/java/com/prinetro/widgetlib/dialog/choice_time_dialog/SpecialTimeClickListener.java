/*
 * Forwards a tap on the special-time row to the dialog's TimeSelectListener; with no listener set,
 * the tap does nothing.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.view.View;

class SpecialTimeClickListener implements View.OnClickListener {

    final ChoiceTimeDialog dialog;

    SpecialTimeClickListener(ChoiceTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onSpecialTimeClicked();
        }
    }
}
