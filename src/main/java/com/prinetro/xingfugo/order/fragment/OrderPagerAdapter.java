package com.prinetro.xingfugo.order.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages come straight from owner.fragments, so the list's order fixes page order and must match
 * the tab indices.
 */
class OrderPagerAdapter extends FragmentPagerAdapter {

    final OrderMainFragment owner;

    OrderPagerAdapter(OrderMainFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return owner.fragments.get(position);
    }

}
