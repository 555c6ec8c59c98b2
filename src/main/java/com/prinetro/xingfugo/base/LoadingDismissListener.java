/*
 * Resets the activity's loading counter to zero whenever the loading dialog is dismissed, so
 * counting restarts from one.
 */
package com.prinetro.xingfugo.base;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    LoadingDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadingCount.set(0);
    }
}
