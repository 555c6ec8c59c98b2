/*
 * Handles the cancel-order response for OrderDetailsPresenter. Both outcomes hide the loading
 * indicator that cancelOrder showed; success then tells the view the order was cancelled, and
 * failure shows the server message as a short toast.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;

class CancelOrderCallback extends ResponseCallback<BaseResponse> {

	final OrderDetailsPresenter presenter;

	CancelOrderCallback(OrderDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseResponse result) {
		presenter.view.hideLoading();
		presenter.view.onCancelOrderSuccess();
	}

	@Override
	public void onError(RequestErrorType type, String message, int errorCode) {
		presenter.view.hideLoading();
		ToastUtils.showShortToast(message);
	}
}
