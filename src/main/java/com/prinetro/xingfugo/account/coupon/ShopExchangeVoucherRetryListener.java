/*
 * Error retry: switches the loading view back to loading, then lets lazyLoad restart from page 1.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

class ShopExchangeVoucherRetryListener implements View.OnClickListener {
    final ShopExchangeVoucherFragment fragment;

    ShopExchangeVoucherRetryListener(ShopExchangeVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
