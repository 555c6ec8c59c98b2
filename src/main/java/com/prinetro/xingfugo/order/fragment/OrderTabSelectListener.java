package com.prinetro.xingfugo.order.fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

class OrderTabSelectListener implements OnTabSelectListener {

    final OrderMainFragment owner;

    OrderTabSelectListener(OrderMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Tab and page indices are the same, so the tab position selects the page directly.
     */
    @Override
    public void onTabSelect(int position) {
        owner.viewPager.setCurrentItem(position);
    }

}
