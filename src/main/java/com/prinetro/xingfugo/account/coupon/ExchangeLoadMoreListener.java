/*
 * When ExchangeVoucherFailureFragment's list scrolls to its end, decides whether to fetch another
 * page or mark loading as finished.
 */
package com.prinetro.xingfugo.account.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ExchangeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ExchangeVoucherFailureFragment fragment;

    ExchangeLoadMoreListener(ExchangeVoucherFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer loaded rows than one page (for example 7 of 10) means the first page was already
        // the last.
        if (fragment.adapter.getData().size() < fragment.pageSize) {
            fragment.adapter.loadMoreEnd();
        } else {
            fragment.presenter.loadCoupons("1", "1", fragment.pageNum, fragment.pageSize);
        }
    }
}
