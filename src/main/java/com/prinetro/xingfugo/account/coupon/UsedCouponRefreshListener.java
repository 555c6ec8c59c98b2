/*
 * On pull-to-refresh, resets UsedCouponFragment's page to 1 and requests it, so the result
 * replaces the list and a failure is not reported to the load-more footer.
 */
package com.prinetro.xingfugo.account.coupon;

/**
 * description ：下拉刷新
 */

class UsedCouponRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final UsedCouponFragment fragment;

    UsedCouponRefreshListener(UsedCouponFragment usedCouponFragment) {
        this.fragment = usedCouponFragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.presenter.loadCoupons("2", "0", fragment.page, fragment.pageSize);
    }
}
