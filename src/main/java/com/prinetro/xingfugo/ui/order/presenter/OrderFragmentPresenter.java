/*
 * Loads the order list page by page for one OrderType filter, ten orders per page. Each request
 * hands its page number to OrderListCallback, which writes pageNum back only on success, so
 * loadNextPage asks for the page after the last one that arrived.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.order.contract.IOrderListPresenter;
import com.prinetro.xingfugo.invitation.view.OrderListView;
import com.prinetro.xingfugo.invitation.presenter.OrderPresenter;
import com.prinetro.xingfugo.ui.order.bean.OrderListRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderType;

public class OrderFragmentPresenter extends BasePresenter<OrderPresenter, OrderListView> implements IOrderListPresenter {

	/**
	 * Must be set before any load, since loadPage calls orderType.getValue() without a null check.
	 */
	private OrderType orderType ;

	/**
	 * The last page loaded successfully, starting at 1. Example: after pages 1 and 2 arrive,
	 * loadNextPage requests page 3.
	 */
	int pageNum = 1;
	public final int pageSize = 10;

	public void loadNextPage() {
		loadPage(pageNum + 1, false);
	}

	@Override
	public void initModel() {
		model = new OrderPresenter();
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public void loadFirstPage(boolean isRefresh) {
		loadPage(1, isRefresh);
	}
	private void loadPage(int pageNum, boolean isRefresh) {
		OrderListRequestBean requestBean = new OrderListRequestBean(pageNum, pageSize, orderType.getValue());
		// Creates the model here if initModel has not run yet.
		if (model == null) {
			model = new OrderPresenter();
		}
		model.getOrderList(requestBean, new OrderListCallback(this, pageNum, isRefresh));

	}
}
