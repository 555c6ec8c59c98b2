/*
 * Forwards each action chosen in the order-method error view to the matching operation on
 * ProductTypeFragment's orderMethodView. The actions are opening location settings, choosing a
 * receive address, locating or selecting a store, and turning off delivery-out.
 */
package com.prinetro.xingfugo.producttype.view;

import com.prinetro.widgetlib.view.OrderMethodErrorView;

//订单方式变更异常监听器
class OrderMethodErrorListener implements OrderMethodErrorView.Listener {

    final ProductTypeFragment owner;

    OrderMethodErrorListener(ProductTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOpenAddressClick() {

        owner.orderMethodView.openLocationSettings();
    }

    @Override
    public void onChoiceAddressClick() {
        owner.orderMethodView.openReceiveAddress();
    }

    @Override
    public void onChoiceShopClick() {
        owner.orderMethodView.locateOrSelectStore();
    }

    @Override
    public void onSelfTakeClick() {
        // Clearing delivery-out is how the self-take choice is applied.
        owner.orderMethodView.setDeliveryOut(false);
    }
}
