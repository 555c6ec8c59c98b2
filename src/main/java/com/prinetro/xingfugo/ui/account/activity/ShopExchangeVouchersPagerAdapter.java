/*
 * Feeds the exchange voucher screen's ViewPager from a fragment list handed in by the activity.
 * The page count is the list size, and each position returns the element at that index.
 */
package com.prinetro.xingfugo.ui.account.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

class ShopExchangeVouchersPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is untyped, so every element must be a Fragment or the cast in getItem throws
     * ClassCastException.
     */
    final ArrayList fragments;
    final ShopExchangeVouchersActivity activity;

    ShopExchangeVouchersPagerAdapter(ShopExchangeVouchersActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    //返回对应位置的Fragment
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    //页面数量
    @Override
    public int getCount() {
        return fragments.size();
    }
}
