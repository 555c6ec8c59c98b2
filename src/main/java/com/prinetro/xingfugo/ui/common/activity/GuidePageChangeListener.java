/*
 * Passes each selected page index of the guide pager to the activity's indicator update; the
 * scrolling and scroll-state callbacks do nothing.
 */
package com.prinetro.xingfugo.ui.common.activity;

import androidx.viewpager.widget.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
