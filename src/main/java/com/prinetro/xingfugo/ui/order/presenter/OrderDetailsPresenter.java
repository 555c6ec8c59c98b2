/*
 * Drives the order detail screen: it loads an order's details, delivery info and route through an
 * OrderPresenter model. The callbacks in this package write each result into the package-private
 * cache fields. setOrderId must be called before loading or cancelling; loadExpress and
 * loadOrderLine key on orderDetails.orderNo, so they do nothing until the details have loaded.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.order.contract.IOrderDetailsPresenter;
import com.prinetro.xingfugo.invitation.view.OrderDetailsView;
import com.prinetro.xingfugo.invitation.presenter.OrderPresenter;
import com.prinetro.xingfugo.ui.order.bean.CancelOrderRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;

public class OrderDetailsPresenter extends BasePresenter<OrderPresenter, OrderDetailsView> implements IOrderDetailsPresenter {

	private Long orderId;
	/**
	 * These three fields are written by OrderDetailsCallback, OrderLineCallback and
	 * OrderExpressCallback, and each stays null until its request succeeds.
	 */
	OrderDetailsBean orderDetails;
	OrderLineBean orderLine;
	OrderExpressBean orderExpress;

	@Override
	public void initModel() {
		model = new OrderPresenter();
	}

	public void cancelOrder() {
		// Without an id there is nothing to cancel, so no loading indicator is shown and no
		// request is sent.
		if (orderId == null) {
			return;
		}
		view.showLoading();
		model.cancelOrder(new CancelOrderRequestBean(orderId), new CancelOrderCallback(this));
	}

	public void loadExpress() {
		if (orderDetails != null && orderDetails.orderNo != null) {
			model.getOrderExpress(orderDetails.orderNo, new OrderExpressCallback(this));
		}
	}

	public OrderDetailsBean getOrderDetails() {
		return orderDetails;
	}

	public OrderExpressBean getExpress() {
		return orderExpress;
	}

	public void loadOrderLine() {
		if (orderDetails != null && orderDetails.orderNo != null) {
			model.getOrderLine(orderDetails.orderNo, new OrderLineCallback(this));
		}
	}

	public OrderLineBean getOrderLine() {
		return orderLine;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void loadOrderDetails(boolean isRefresh, boolean showLoading) {
		// When showLoading is false the indicator is never shown, but OrderDetailsCallback still
		// calls hideLoading when the request ends.
		if (showLoading) {
			view.showLoading();
		}
		// orderId is sent as it is, without a null check; isRefresh goes back to the view with any
		// error.
		model.getOrderDetail(orderId, new OrderDetailsCallback(this, isRefresh));
	}
}
