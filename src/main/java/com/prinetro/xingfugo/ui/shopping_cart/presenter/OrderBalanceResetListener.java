/*
 * The right button re-runs settle with refresh set, using the presenter's current request, unless
 * seckillMode is 1, in which case the click does nothing.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;

// 重新查询结算清单对话框点击
class OrderBalanceResetListener extends CommonDialog.ClickListener {

    final OrderBalancePresenter presenter;

    OrderBalanceResetListener(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRightClick() {
        if (presenter.seckillMode != 1) {
            presenter.settle(presenter.getSettleRequest(), true);
        }
    }
}
