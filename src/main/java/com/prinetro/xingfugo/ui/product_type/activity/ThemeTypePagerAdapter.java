package com.prinetro.xingfugo.ui.product_type.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;

import java.util.List;

/**
 * Titles come from the type list and pages from activity.fragments; both are built from the same
 * list in showShopThemeTypes, so index i matches. A new adapter removes the pages of the one before
 * (FragmentStatePagerAdapter), so each load shows the fragments built for it.
 */
class ThemeTypePagerAdapter extends FragmentStatePagerAdapter{
    final ShopThemeActivity activity;
    final List themeTypes;

    ThemeTypePagerAdapter(ShopThemeActivity activity, FragmentManager fm, List list) {
        super(fm);
        this.activity = activity;
        themeTypes = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ShopThemeTypeBean) themeTypes.get(position)).name;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows fragments, so the type list must be at least as long.
        return activity.fragments.size();
    }
}
