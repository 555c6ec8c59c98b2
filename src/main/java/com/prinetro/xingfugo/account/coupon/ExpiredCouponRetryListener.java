/*
 * Retry handler for the LoadingView error state: it shows the loading view, then calls lazyLoad,
 * which resets page to 1 and reloads the first page.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

/**
 * description 加载失败重新加载网络
 */

class ExpiredCouponRetryListener implements View.OnClickListener {
    final ExpiredCouponFragment fragment;

    ExpiredCouponRetryListener(ExpiredCouponFragment expiredCouponFragment) {
        this.fragment = expiredCouponFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
