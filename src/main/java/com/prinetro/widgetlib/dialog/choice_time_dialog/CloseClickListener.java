/*
 * Closes the dialog from its top empty area, first rebuilding the day list so today is selected
 * again.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChoiceTimeDialog dialog;

    CloseClickListener(ChoiceTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.loadDays();
        dialog.dismiss();
    }
}
