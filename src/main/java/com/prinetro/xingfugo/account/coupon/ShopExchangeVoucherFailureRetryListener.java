/*
 * Retry action for the error state: shows the loading view, then reloads from page 1 through the
 * fragment's lazyLoad.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

class ShopExchangeVoucherFailureRetryListener implements View.OnClickListener {
    final ShopExchangeVoucherFailureFragment fragment;

    ShopExchangeVoucherFailureRetryListener(ShopExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
