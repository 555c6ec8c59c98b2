package com.prinetro.xingfugo.ui.product_type.activity;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.f{
    final ShopThemeActivity activity;

    TabPageChangeListener(ShopThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        // Redraws the tab titles' TextViews; the other two callbacks do nothing.
        ShopThemeActivity.refreshTextViewsOf(activity, activity.tabLayout);
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }
}
