/*
 * On pull-to-refresh, re-requests the full unclaimed list. No page counter is kept, since
 * showUnclaimedCoupons replaces the whole list.
 */
package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class UnClaimedRefreshListener implements OnRefreshListener {
    final UnClaimedCouponFragment fragment;

    UnClaimedRefreshListener(UnClaimedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.presenter.loadUnclaimedCoupons();
    }
}
