/*
 * Restores full opacity to the activity window when the update popup closes, undoing the 0.7 dim
 * that showUpdateDialog applies before showing it.
 */
package com.prinetro.xingfugo.util;

import android.app.Activity;
import android.widget.PopupWindow;

final class DismissAlphaListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    DismissAlphaListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AdvertUtils.setWindowAlpha(activity, 1.0f);
    }
}
