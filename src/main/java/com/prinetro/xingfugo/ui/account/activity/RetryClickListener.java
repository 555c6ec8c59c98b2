/*
 * Shows the loading state before calling onAfterInit, so the error view is replaced while the
 * request runs.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MyMessageCenterActivity activity;

    RetryClickListener(MyMessageCenterActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.onAfterInit();
    }
}
