/*
 * Retry click handler for the balance record page: it puts the shared loading view back into its
 * loading state, then reruns the activity's onAfterInit.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

/**
 * 余额记录 页面重试
 */
class BalanceRecordRetryListener implements View.OnClickListener {
    final BalanceConsumptionRecordActivity activity;

    BalanceRecordRetryListener(BalanceConsumptionRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.loadingView.showLoading();
        activity.onAfterInit();
    }
}
