/*
 * On pull-to-refresh, sets ShopCouponFragment's pageNum back to 1 and requests that page with the
 * arguments "0", "0", the same arguments its load-more listener uses.
 */
package com.prinetro.xingfugo.account.coupon;

/**
 * description ：下拉刷新
 */

class UnusedCouponRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ShopCouponFragment fragment;

    UnusedCouponRefreshListener(ShopCouponFragment shopCouponFragment) {
        this.fragment = shopCouponFragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.pageNum = 1;
        fragment.presenter.loadCoupons("0", "0", fragment.pageNum, fragment.pageSize);
    }
}
