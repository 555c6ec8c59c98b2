/*
 * Retry handler for the refund loading view: it shows the loading state, then reruns onAfterInit,
 * which requests the refund details again.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.view.View;

/**
 * 点我重试
 */
class RefundRetryClickListener implements View.OnClickListener {

    final OrderRefundDetailsActivity activity;

    RefundRetryClickListener(OrderRefundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.onAfterInit();
    }
}
