/*
 * Handles the two buttons of a dialog raised over a settlement response. The left button closes
 * the host activity. The right one folds the returned balance data into the presenter's settle
 * request, records its order items on the presenter and settles again with the stored refresh
 * flag.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

// 重新查询结算清单对话框点击
class OrderBalanceDialogCallback extends CommonDialog.ClickListener {

    final OrderBalancePresenter presenter;

    final DataResponse<OrderBalanceBean> response;

    final boolean refresh;

    OrderBalanceDialogCallback(OrderBalancePresenter presenter, DataResponse<OrderBalanceBean> response, boolean refresh) {
        this.presenter = presenter;
        this.response = response;
        this.refresh = refresh;
    }

    @Override
    public void onLeftClick() {
        presenter.view.getActivity().finish();
    }

    @Override
    public void onRightClick() {
        OrderBalanceBean data = response.data;
        SubmitSettleRequestBean parameter = presenter.getSettleRequest();
        // parameter is the same object later passed to setOrderItems and settle, so whatever this
        // call writes into it reaches both.
        OrderBalanceUtils.buildSettleRequestFromBalance(data, parameter);
        presenter.setOrderItems(parameter.orderItemList);
        presenter.settle(parameter, refresh);
    }
}
