package com.prinetro.xingfugo.order.fragment;

import androidx.viewpager.widget.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final OrderMainFragment owner;

    OrderPageChangeListener(OrderMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every entry in owner.fragments is cast to OrderFragment, so the list must hold only
     * OrderFragment instances or this throws.
     */
    @Override
    public void onPageSelected(int position) {
        owner.tabLayout.setCurrentTab(position);
        // 切到当前 tab 时检查并刷新，其余 tab 重置加载视图
        for (int i = 0; i < owner.fragments.size(); i++) {
            if (i == position) {
                owner.fragments.get(i).refreshIfVisible();
            } else {
                owner.fragments.get(i).stopLoadingView();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
