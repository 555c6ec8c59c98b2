/*
 * Confirm handler for the payment-timeout dialog: it switches the main screen to the all-orders
 * tab, announces the cancelled order over EventBus and closes the order details screen.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.event.CancelOrderEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;

import org.greenrobot.eventbus.EventBus;

class CancelOrderConfirmListener extends CommonDialog.ClickListener {

    final PaymentCountDownTimer activity;

    CancelOrderConfirmListener(PaymentCountDownTimer activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // Posted sticky so that a subscriber which registers only after this screen closes still
        // receives the tab change.
        EventBus.getDefault().postSticky(new MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL));
        EventBus.getDefault().post(new CancelOrderEvent(activity.activity.presenter.getOrderDetails()));
        activity.activity.finish();
    }
}
