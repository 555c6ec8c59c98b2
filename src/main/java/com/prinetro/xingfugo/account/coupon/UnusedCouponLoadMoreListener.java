/*
 * Handles load-more for ShopCouponFragment with the arguments "0", "0". If the adapter holds fewer
 * than pageSize items, it ends load-more with no request; otherwise it requests the fragment's
 * current pageNum.
 */
package com.prinetro.xingfugo.account.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * description 上拉加载更多
 */

class UnusedCouponLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ShopCouponFragment fragment;

    UnusedCouponLoadMoreListener(ShopCouponFragment shopCouponFragment) {
        this.fragment = shopCouponFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.adapter.getData().size() < fragment.pageSize) {
            fragment.adapter.loadMoreEnd();//结束加载更多
        } else {
            fragment.presenter.loadCoupons("0", "0", fragment.pageNum, fragment.pageSize);
        }
    }
}
