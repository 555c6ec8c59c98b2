/*
 * Handles one page of the order list for OrderFragmentPresenter: it records the page number,
 * stamps receive times and passes the orders to the view.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;

class OrderListCallback extends ResponseCallback<DataResponse<OrderListResultBean>> {

	final OrderFragmentPresenter presenter;
	final int pageNum;
	final boolean isRefresh;

	OrderListCallback(OrderFragmentPresenter presenter, int pageNum, boolean isRefresh) {
		this.presenter = presenter;
		this.pageNum = pageNum;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(DataResponse<OrderListResultBean> result) {
		// A missing payload is dropped with no further action: pageNum stays unchanged and the
		// view is not told.
		if (result == null || result.data == null) {
			return;
		}
		// pageNum advances only here, so after a failed load loadNextPage asks for the same page
		// again.
		presenter.pageNum = pageNum;
		if (result.data.list != null) {
			for (OrderListResultBean.OrderItem order : result.data.list) {
				if (order == null) {
					continue;
				}
				order.receiveTime = System.currentTimeMillis();
			}
		}
		// The view may already be gone; the page number and timestamps are recorded anyway.
		if (presenter.view == null) {
			return;
		}
		// The last argument says whether another page may exist. It is true only when exactly
		// pageSize (10) orders arrived, so a page of 10 allows another request, while a page of 7
		// or a null list ends paging.
		presenter.view.showOrderList(result.data.list, isRefresh, result.data.list != null && result.data.list.size() == presenter.pageSize);
	}

	@Override
	public void onError(RequestErrorType type, String message, int errorCode) {
		// Errors are dropped when no view is attached.
		if (presenter.view == null) {
			return;
		}
		presenter.view.showListError(type, message, isRefresh);
	}
}
