/*
 * Retry click for UnClaimedCouponFragment's error view: shows loading, then initListener
 * re-requests the whole unclaimed list.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UnClaimedCouponFragment fragment;

    RetryClickListener(UnClaimedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.initListener();
    }
}
