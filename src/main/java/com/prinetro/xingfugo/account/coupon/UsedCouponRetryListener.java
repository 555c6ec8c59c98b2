/*
 * Error-state retry for UsedCouponFragment: it shows the loading view and calls lazyLoad, which
 * restarts from page 1.
 */
package com.prinetro.xingfugo.account.coupon;

import android.view.View;

/**
 * description 加载失败重新加载网络 加载优惠券的网络数据
 */

class UsedCouponRetryListener implements View.OnClickListener {
    final UsedCouponFragment fragment;

    UsedCouponRetryListener(UsedCouponFragment usedCouponFragment) {
        this.fragment = usedCouponFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingView.showLoading();
        fragment.lazyLoad();
    }
}
