package com.prinetro.xingfugo.account.coupon;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.c_2;

class ShopExchangeVoucherRefreshListener implements c_2 {
    final ShopExchangeVoucherFragment fragment;

    ShopExchangeVoucherRefreshListener(ShopExchangeVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j refreshLayout) {
        // Resetting page to 1 first makes the result replace the list rather than append to it.
        fragment.page = 1;
        fragment.presenter.requestCouponList("0", "1", fragment.page, fragment.pageSize);
    }
}
