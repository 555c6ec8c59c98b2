/*
 * Keeps the coupon screen's tab strip in step with its ViewPager: when a page is selected, the tab
 * at the same index is selected. Scroll callbacks are ignored.
 */
package com.prinetro.xingfugo.ui.account.activity;

import androidx.viewpager.widget.ViewPager;

class ShopCouponPageListener implements ViewPager.OnPageChangeListener {
    final ShopCouponActivity activity;

    ShopCouponPageListener(ShopCouponActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //页面选中时同步标签
    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
