package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.c_2;

class ShopExchangeVoucherOwnerRefreshListener implements c_2 {
    final UserInfoFragment owner;

    ShopExchangeVoucherOwnerRefreshListener(UserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(j refreshLayout) {
        // Every refresh is handed to the owner's refreshUserInfo, with no paging state of its own.
        owner.refreshUserInfo();
    }
}
