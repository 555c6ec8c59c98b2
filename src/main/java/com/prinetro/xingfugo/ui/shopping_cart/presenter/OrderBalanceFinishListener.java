/*
 * Either dialog button closes the host activity. The right button also posts a
 * SubmitOrderReshEvent on the default EventBus after finishing, so subscribers elsewhere can react
 * to it.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.event.SubmitOrderReshEvent;

import org.greenrobot.eventbus.EventBus;

class OrderBalanceFinishListener extends CommonDialog.ClickListener {

    final OrderBalancePresenter presenter;

    OrderBalanceFinishListener(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeftClick() {
        presenter.view.getActivity().finish();
    }

    @Override
    public void onRightClick() {
        presenter.view.getActivity().finish();
        EventBus.getDefault().post(new SubmitOrderReshEvent());
    }
}
