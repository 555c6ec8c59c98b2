/*
 * Retry handler for ShopCouponFragment's LoadingView error state: it shows the loading view, then
 * reruns the fragment's lazyLoad.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

/**
 * description 加载失败重新加载网络
 */

class UnusedCouponRetryListener implements View.OnClickListener {
    final ShopCouponFragment fragment;

    UnusedCouponRetryListener(ShopCouponFragment shopCouponFragment) {
        this.fragment = shopCouponFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
