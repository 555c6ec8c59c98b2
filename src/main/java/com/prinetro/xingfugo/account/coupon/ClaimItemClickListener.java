/*
 * Turns a claim tap on an unclaimed-coupon row into a receiveCoupon request to the fragment's
 * presenter, using that row's coupon id.
 */
package com.prinetro.xingfugo.account.coupon;

import com.prinetro.xingfugo.ui.account.adapter.ShopCouponUnClaimedAdapter;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

class ClaimItemClickListener implements ShopCouponUnClaimedAdapter.CouponClaimListener {
    final UnClaimedCouponFragment fragment;

    ClaimItemClickListener(UnClaimedCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClaim(int position) {
        // position indexes the adapter's current data list, so it must match the row on screen.
        UserUnClaimedCoubponItemBean bean = fragment.adapter.getData().get(position);
        fragment.presenter.receiveCoupon(bean.getId());
    }
}
