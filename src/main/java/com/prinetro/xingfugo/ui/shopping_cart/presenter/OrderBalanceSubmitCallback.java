/*
 * Dialog buttons for a failed order submission. The left button closes the host activity. The
 * right one copies the submit result into the presenter's settle request, records that request's
 * order items on the presenter and settles again, always with refresh set.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

// 重新查询结算清单对话框点击
class OrderBalanceSubmitCallback extends CommonDialog.ClickListener {

    final OrderBalancePresenter presenter;

    final DataResponse<SubmitOrderResultBean> response;

    OrderBalanceSubmitCallback(OrderBalancePresenter presenter, DataResponse<SubmitOrderResultBean> response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void onLeftClick() {
        presenter.view.getActivity().finish();
    }

    @Override
    public void onRightClick() {
        SubmitOrderResultBean data = response.data;
        SubmitSettleRequestBean parameter = presenter.getSettleRequest();
        // The same request object then goes to both setOrderItems and settle, so whatever this
        // writes is sent on the new settle.
        OrderBalanceUtils.buildSettleRequest(data, parameter);
        presenter.setOrderItems(parameter.orderItemList);
        presenter.settle(parameter, true);
    }
}
