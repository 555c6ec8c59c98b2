/*
 * Drives the coupon ViewPager from the tab strip: selecting a tab moves to the page with the same
 * index, and reselecting does nothing.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

class ShopCouponTabListener implements OnTabSelectListener {
    final ShopCouponActivity activity;

    ShopCouponTabListener(ShopCouponActivity activity) {

        this.activity = activity;
    }

    //选中标签时切换到对应页面
    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
