package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Buy again: once the order's items are in the cart (an add answers through onRequestStart), the
 * main screen switches to the cart tab and the details close. A failure is toasted by the helper's
 * callback and the details stay.
 */
class ReorderCartListener implements ProductOperationHelper.ProductOperationListener {

    final OrderDetailsActivity activity;

    ReorderCartListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.SHOPPING_CART));
        activity.finish();
    }

    @Override public void onItemsAdded(QueryMyOrderCartResponseBean responseBean) {}
    @Override public void onFailed(int errorCode, int position) {}
    @Override public void onItemsUpdated(QueryMyOrderCartResponseBean responseBean) {}
    @Override public void onItemsRemoved(QueryMyOrderCartResponseBean responseBean) {}
}
