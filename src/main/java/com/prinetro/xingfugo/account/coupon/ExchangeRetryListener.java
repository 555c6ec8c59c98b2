/*
 * Retry click for the fragment's error view: shows the loading state, then lazyLoad restarts from
 * page 1.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

class ExchangeRetryListener implements View.OnClickListener {
    final ExchangeVoucherFailureFragment fragment;

    ExchangeRetryListener(ExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
