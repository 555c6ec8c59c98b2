/*
 * Stores the delivery-info response on OrderDetailsPresenter and passes it to the view, even when
 * its data is null.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;

class OrderExpressCallback extends ResponseCallback<DataResponse<OrderExpressBean>> {

	final OrderDetailsPresenter presenter;

	OrderExpressCallback(OrderDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(DataResponse<OrderExpressBean> result) {
		// A null payload replaces any value cached earlier.
		presenter.orderExpress = result.data;
		presenter.view.showOrderExpress(result.data);
	}

	/**
	 * Failures are ignored: the view is not told, and any earlier orderExpress stays in place.
	 */
	@Override
	public void onError(RequestErrorType type, String message, int errorCode) {

	}
}
