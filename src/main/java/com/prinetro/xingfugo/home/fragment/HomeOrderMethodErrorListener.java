/*
 * Forwards each button of OrderMethodErrorView to one call on the HomeFragment's OrderMethodView.
 * Self-take turns delivery-out off, and the shop, address and location buttons each map to a
 * single view method.
 */
package com.prinetro.xingfugo.home.fragment;

import com.prinetro.widgetlib.view.OrderMethodErrorView;

class HomeOrderMethodErrorListener implements OrderMethodErrorView.Listener {
    /**
     * orderMethodView is read at click time, so initView must already have set it.
     */
    final HomeFragment fragment;

    HomeOrderMethodErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override // com.prinetro.widgetlib.view.OrderMethodErrorView.Listener
    public void onSelfTakeClick() {
        this.fragment.orderMethodView.setDeliveryOut(false);
    }

    @Override // com.prinetro.widgetlib.view.OrderMethodErrorView.Listener
    public void onChoiceShopClick() {
        this.fragment.orderMethodView.locateOrSelectStore();
    }

    @Override // com.prinetro.widgetlib.view.OrderMethodErrorView.Listener
    public void onChoiceAddressClick() {
        this.fragment.orderMethodView.openReceiveAddress();
    }

    @Override // com.prinetro.widgetlib.view.OrderMethodErrorView.Listener
    public void onOpenAddressClick() {
        this.fragment.orderMethodView.openLocationSettings();
    }
}
