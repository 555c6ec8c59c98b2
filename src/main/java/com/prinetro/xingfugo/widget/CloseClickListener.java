/*
 * Click handler that only dismisses the given BottomDialog, calling no callback.
 */
package com.prinetro.xingfugo.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BottomDialog dialog;

    CloseClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
