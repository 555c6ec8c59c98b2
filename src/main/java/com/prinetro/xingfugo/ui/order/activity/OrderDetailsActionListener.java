/*
 * Right-button handler for a confirm dialog in OrderDetailsActivity; pressing it asks the
 * activity's presenter to cancel the order.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.order.presenter.OrderDetailsPresenter;

class OrderDetailsActionListener extends CommonDialog.ClickListener {

    final OrderDetailsActivity activity;

    OrderDetailsActionListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        activity.presenter.cancelOrder();
    }
}
