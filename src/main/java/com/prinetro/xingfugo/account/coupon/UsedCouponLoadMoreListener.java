/*
 * Handles load-more for UsedCouponFragment. With fewer than pageSize items in the adapter, it ends
 * load-more without calling the presenter. Otherwise it requests fragment.page: for example,
 * holding 20 items requests page 3.
 */
package com.prinetro.xingfugo.account.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * description 上拉加载更多
 */

class UsedCouponLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final UsedCouponFragment fragment;

    UsedCouponLoadMoreListener(UsedCouponFragment usedCouponFragment) {
        this.fragment = usedCouponFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        if (fragment.adapter.getData().size() < fragment.pageSize) {
            fragment.adapter.loadMoreEnd();//结束加载更多
        } else {
            //加载更多
            fragment.presenter.loadCoupons("2", "0", fragment.page, fragment.pageSize);
        }
    }
}
