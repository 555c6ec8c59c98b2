/*
 * Closes the popup on click. The dismissal also fires the popup's dismiss listener, which in
 * showUpdateDialog restores window opacity.
 */
package com.prinetro.xingfugo.util;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    DismissOnClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
