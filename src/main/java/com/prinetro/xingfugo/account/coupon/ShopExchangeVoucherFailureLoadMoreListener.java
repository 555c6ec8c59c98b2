/*
 * Requests the next page for the failure coupon list when the list reaches its end. It reads the
 * fragment's adapter, page, pageSize and presenter directly.
 */
package com.prinetro.xingfugo.account.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ShopExchangeVoucherFailureLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ShopExchangeVoucherFailureFragment fragment;

    ShopExchangeVoucherFailureLoadMoreListener(ShopExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Compares the total item count with pageSize, not the last page. With 7 items loaded, no
        // request is sent. With 10 items loaded, it requests page 2, which showExchangeResult has
        // already set.
        if (fragment.adapter.getData().size() < fragment.pageSize) {
            fragment.adapter.loadMoreEnd();
        } else {
            fragment.presenter.loadCoupons("2", "1", fragment.page, fragment.pageSize);
        }
    }
}
