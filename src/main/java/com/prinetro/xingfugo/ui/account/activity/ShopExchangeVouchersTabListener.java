package com.prinetro.xingfugo.ui.account.activity;

import com.flyco.tablayout.a.b_2;

/**
 * Moves the pager when a tab is picked; ShopExchangeVouchersPageListener moves the tab back in
 * step.
 */
class ShopExchangeVouchersTabListener implements b_2 {
    final ShopExchangeVouchersActivity activity;

    ShopExchangeVouchersTabListener(ShopExchangeVouchersActivity activity) {

        this.activity = activity;
    }

    //选中标签时切换到对应页面
    @Override
    public void b(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void a(int position) {

    }
}
