/*
 * Handles the confirm (right) button of a cancel-order dialog. It posts a CancelOrderEvent with a
 * null argument on the default EventBus, then finishes the activity held by the given
 * PaymentCountdownListener.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.event.CancelOrderEvent;

import org.greenrobot.eventbus.EventBus;

class CancelOrderClickListener extends CommonDialog.ClickListener {

    final PaymentCountdownListener paymentCountdownListener;

    CancelOrderClickListener(PaymentCountdownListener listener) {
        paymentCountdownListener = listener;
    }

    @Override
    public void onRightClick() {
        EventBus.getDefault().post(new CancelOrderEvent(null));
        paymentCountdownListener.activity.finish();
    }
}
