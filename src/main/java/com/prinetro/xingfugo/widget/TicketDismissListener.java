/*
 * Click listener for TicketDialog's close icon that dismisses the dialog passed in.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class TicketDismissListener implements View.OnClickListener {
    final TicketDialog dialog;

    TicketDismissListener(TicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
