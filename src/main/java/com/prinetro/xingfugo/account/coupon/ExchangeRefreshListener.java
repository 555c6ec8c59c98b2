/*
 * On pull-to-refresh, restarts ExchangeVoucherFailureFragment at page 1 with the same arguments as
 * lazyLoad, so the result replaces the list.
 */
package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ExchangeRefreshListener implements OnRefreshListener {
    final ExchangeVoucherFailureFragment fragment;

    ExchangeRefreshListener(ExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.pageNum = 1;
        fragment.presenter.loadCoupons("1", "1", fragment.pageNum, fragment.pageSize);
    }
}
