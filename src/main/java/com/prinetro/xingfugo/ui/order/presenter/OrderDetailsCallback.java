/*
 * Receives the order-detail response for OrderDetailsPresenter, caches the bean on the presenter
 * and passes it to the view. Failures go to the view's error display together with the isRefresh
 * flag captured when the request was made.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;

class OrderDetailsCallback extends ResponseCallback<DataResponse<OrderDetailsBean>> {

	final OrderDetailsPresenter presenter;
	final boolean isRefresh;

	OrderDetailsCallback(OrderDetailsPresenter presenter, boolean isRefresh) {
		this.presenter = presenter;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(DataResponse<OrderDetailsBean> result) {
		presenter.view.hideLoading();
		// Assigned before the null check, so an empty response clears any details loaded earlier,
		// and loadExpress and loadOrderLine then do nothing.
		presenter.orderDetails = result.data;
		if (result.data != null) {
			// Stamped with the local clock before the bean is shown.
			result.data.receiveTime = System.currentTimeMillis();
			presenter.view.showOrderDetails(result.data);
		}
	}

	@Override
	public void onError(RequestErrorType type, String message, int errorCode) {
		presenter.view.hideLoading();
		presenter.view.showDetailsError(type, message, isRefresh);
	}
}
