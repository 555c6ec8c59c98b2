package com.prinetro.xingfugo.order.fragment;

import com.flyco.tablayout.a.b_2;

class OrderTabSelectListener implements b_2 {

    final OrderMainFragment owner;

    OrderTabSelectListener(OrderMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position) {
    }

    /**
     * Tab and page indices are the same, so the tab position selects the page directly.
     */
    @Override
    public void b(int position) {
        owner.viewPager.setCurrentItem(position);
    }

}
