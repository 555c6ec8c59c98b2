/*
 * Forwards each button of the order-method error view in ShopThemeActivity to the matching
 * OrderMethodView action: location settings, receiving address, store lookup or selection, and
 * self pickup.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import com.prinetro.widgetlib.view.OrderMethodErrorView;

class ErrorViewListener2 implements OrderMethodErrorView.Listener{
    final ShopThemeActivity activity;

    ErrorViewListener2(ShopThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenAddressClick() {
        activity.orderMethodView.openLocationSettings();
    }

    @Override
    public void onChoiceAddressClick() {
        activity.orderMethodView.openReceiveAddress();
    }

    @Override
    public void onChoiceShopClick() {
        activity.orderMethodView.locateOrSelectStore();
    }

    @Override
    public void onSelfTakeClick() {
        // Self pickup is chosen by turning delivery off.
        activity.orderMethodView.setDeliveryOut(false);
    }
}
