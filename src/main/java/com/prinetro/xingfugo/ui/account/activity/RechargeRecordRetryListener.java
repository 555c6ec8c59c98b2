/*
 * Retry click handler for the recharge record page: it shows the loading view again and reruns the
 * activity's onAfterInit.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

/**
 * 点击重试
 */
class RechargeRecordRetryListener implements View.OnClickListener {
    final RechargeRecordActivity activity;

    RechargeRecordRetryListener(RechargeRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.onAfterInit();
    }
}
