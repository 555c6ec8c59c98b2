/*
 * Refreshes the tab strip's text views whenever ShopThemeActivity's pager selects a page; scroll
 * callbacks are left empty.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
    final ShopThemeActivity activity;

    TabPageChangeListener(ShopThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Goes through the static bridge because refreshTextViews is private to the activity.
        ShopThemeActivity.refreshTextViewsOf(activity, activity.tabLayout);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
