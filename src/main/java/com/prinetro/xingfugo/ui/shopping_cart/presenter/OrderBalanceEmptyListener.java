/*
 * Closes the host activity from the dialog's right button, but only when the presenter's settle
 * request has a null or empty order item list; otherwise the click does nothing.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;

class OrderBalanceEmptyListener extends CommonDialog.ClickListener {

    final OrderBalancePresenter presenter;

    OrderBalanceEmptyListener(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRightClick() {
        if (presenter.settleRequest.orderItemList == null || presenter.settleRequest.orderItemList.size() == 0) {
            presenter.view.getActivity().finish();
        }
    }
}
