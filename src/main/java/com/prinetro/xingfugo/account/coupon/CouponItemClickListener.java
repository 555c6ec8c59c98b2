/*
 * Bridges coupon-use callbacks from ShopCouponAdapter to the EventBus: each onCouponUse call posts
 * an EventCouponNum built from the constants 0, 1, 1 on the default bus.
 */
package com.prinetro.xingfugo.account.coupon;

import com.prinetro.xingfugo.ui.account.adapter.ShopCouponAdapter;
import com.prinetro.xingfugo.ui.account.bean.EventCouponNum;

class CouponItemClickListener implements ShopCouponAdapter.CouponUseListener {
    final ShopCouponFragment fragment;

    CouponItemClickListener(ShopCouponFragment shopCouponFragment) {
        this.fragment = shopCouponFragment;
    }

    // 发送优惠券数量变更事件
    @Override
    public void onCouponUse(int couponNum) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventCouponNum(0, 1, 1));
    }
}
