/*
 * Drives the exchange voucher ViewPager from the tab strip: selecting a tab shows the page with
 * the same index, and reselecting is ignored.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.flyco.tablayout.listener.OnTabSelectListener;

class ShopExchangeVouchersTabListener implements OnTabSelectListener {
    final ShopExchangeVouchersActivity activity;

    ShopExchangeVouchersTabListener(ShopExchangeVouchersActivity activity) {

        this.activity = activity;
    }

    //选中标签时切换到对应页面
    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
