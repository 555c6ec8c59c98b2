/*
 * Loads refund details by id through an OrderPresenter model, showing the loading indicator first
 * and handing the response to RefundResultCallback.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.order.contract.IOrderRefundDetailsPresenter;
import com.prinetro.xingfugo.invitation.view.OrderRefundView;
import com.prinetro.xingfugo.invitation.presenter.OrderPresenter;

public class OrderRefundDetailsPresenter extends BasePresenter<OrderPresenter, OrderRefundView> implements IOrderRefundDetailsPresenter {

    /**
     * Expects initModel to have run already, since the model is used without a null check.
     */
    public void loadRefundDetails(String id) {
        view.showLoading();
        model.getRefundInfo(id, new RefundResultCallback(this));
    }

    @Override
    public void initModel() {
        model = new OrderPresenter();
    }
}
