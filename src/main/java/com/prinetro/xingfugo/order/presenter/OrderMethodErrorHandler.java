/*
 * Routes the four buttons of the order method error view to the fragment's order method view: open
 * location settings, pick a receive address, locate or pick a store. The self-take button turns
 * delivery-out off.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.view.OrderMethodErrorView;

class OrderMethodErrorHandler implements OrderMethodErrorView.Listener {
    final ShoppingCartFragment presenter;
    OrderMethodErrorHandler(ShoppingCartFragment cartFragment) {
        presenter = cartFragment;
    }
    @Override
    public void onOpenAddressClick() {
        presenter.orderMethodView.openLocationSettings();
    }

    @Override
    public void onChoiceAddressClick() {
        presenter.orderMethodView.openReceiveAddress();
    }

    @Override
    public void onChoiceShopClick() {
        presenter.orderMethodView.locateOrSelectStore();
    }

    @Override
    public void onSelfTakeClick() {
        presenter.orderMethodView.setDeliveryOut(false);
    }
}
