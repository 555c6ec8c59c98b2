/*
 * Handles load-more for ExpiredCouponFragment. When the adapter holds fewer than pageSize items,
 * it ends load-more without a request. Otherwise it asks for fragment.page: for example, holding
 * 10 items requests page 2.
 */
package com.prinetro.xingfugo.account.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * description 上拉加载更多
 */

class ExpiredCouponLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ExpiredCouponFragment fragment;

    ExpiredCouponLoadMoreListener(ExpiredCouponFragment expiredCouponFragment) {
        this.fragment = expiredCouponFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.adapter.getData().size() < fragment.pageSize) {
            fragment.adapter.loadMoreEnd();//结束加载更多
        } else {
            fragment.presenter.loadCoupons("1", "0", fragment.page, fragment.pageSize);
        }
    }
}
