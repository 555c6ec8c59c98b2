/*
 * Forwards each button on the cart error view to the screen's orderMethodView. The buttons open
 * location settings, choose a receive address, or locate or select a store. The self-take button
 * switches the order method with changeOrderMethod(false).
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.view.OrderMethodErrorView;

/**
 * 购物车错误提示
 */
class ShoppingCartErrorViewListener implements OrderMethodErrorView.Listener {
    final ShoppingCartToFormThemeActivity activity;

    ShoppingCartErrorViewListener(ShoppingCartToFormThemeActivity activity) {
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
        activity.orderMethodView.changeOrderMethod(false);
    }
}
