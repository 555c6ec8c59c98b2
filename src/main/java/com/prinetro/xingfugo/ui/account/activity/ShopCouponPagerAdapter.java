package com.prinetro.xingfugo.ui.account.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ia;

import java.util.ArrayList;

/**
 * Pages come straight from the given list, so the page count equals its size.
 */
class ShopCouponPagerAdapter extends ia {
    final ArrayList fragments;
    final ShopCouponActivity activity;

    ShopCouponPagerAdapter(ShopCouponActivity activity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    //返回对应位置的Fragment
    @Override
    public Fragment c(int position) {
        // Each element must be a Fragment, or this cast throws ClassCastException.
        return (Fragment) fragments.get(position);
    }

    //页面数量
    @Override
    public int a() {
        return fragments.size();
    }
}
