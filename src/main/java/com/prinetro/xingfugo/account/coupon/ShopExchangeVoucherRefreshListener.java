/*
 * Pull-to-refresh for the coupon list: it reloads page 1 without showing the loading view.
 */
package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ShopExchangeVoucherRefreshListener implements OnRefreshListener {
    final ShopExchangeVoucherFragment fragment;

    ShopExchangeVoucherRefreshListener(ShopExchangeVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 before the request makes showExchangeResult replace the list and
        // finish the refresh.
        fragment.page = 1;
        fragment.presenter.loadCoupons("0", "1", fragment.page, fragment.pageSize);
    }
}
