/*
 * On pull-to-refresh, resets the given fragment's page counter to 1 and asks its presenter for
 * that first page, using the fragment's page size.
 */
package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class CouponRefreshListener implements OnRefreshListener {
    final ShopExchangeVoucherFailureFragment fragment;

    CouponRefreshListener(ShopExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.presenter.loadCoupons("2", "1", fragment.page, fragment.pageSize);
    }
}
