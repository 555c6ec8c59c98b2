/*
 * Pull-to-refresh listener that forwards each refresh gesture to refreshUserInfo on the
 * UserInfoFragment it was built with.
 */
package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ShopExchangeVoucherOwnerRefreshListener implements OnRefreshListener {
    final UserInfoFragment owner;

    ShopExchangeVoucherOwnerRefreshListener(UserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        owner.refreshUserInfo();
    }
}
