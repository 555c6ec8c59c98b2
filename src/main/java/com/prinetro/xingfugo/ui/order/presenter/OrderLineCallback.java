/*
 * Turns the delivery-route response into map points for the order detail view. It caches the bean
 * on OrderDetailsPresenter, takes start from the consignor and end from the receiver coordinates,
 * collects start plus each non-null track point into one list, and picks storePoint before calling
 * showRoute.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;

import java.util.ArrayList;
import java.util.List;

class OrderLineCallback extends ResponseCallback<DataResponse<OrderLineBean>> {

	final OrderDetailsPresenter presenter;

	OrderLineCallback(OrderDetailsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(DataResponse<OrderLineBean> result) {
		// An empty payload is ignored: the cache is not updated and the view is not called.
		if (result.data != null) {
			presenter.orderLine = result.data;
			// LatLng takes latitude first, so each pair from the bean is passed in that order.
			LatLng start = new LatLng(result.data.consignorLatitude, result.data.consignorLongitude);
			LatLng end = new LatLng(result.data.receiverLatitude, result.data.receiverLongitude);
			List<LatLng> others = new ArrayList<>();
			others.add(start);
			LatLng storePoint;
			// storePoint is the final non-null track entry, or the consignor point when there is no track.
			if (result.data.motionTrackList != null && result.data.motionTrackList.size() > 0) {
				for (OrderLineBean.OrderLineItem item : result.data.motionTrackList) {
					if (item == null) {
						continue;
					}
					others.add(new LatLng(item.latitude, item.longitude));
				}
				OrderLineBean.OrderLineItem item = result.data.motionTrackList.get(result.data.motionTrackList.size() - 1);
				// Example: track [A, B, null] gives others [start, A, B]; the last entry is null,
				// so storePoint falls back to B, the last point added.
				storePoint = item != null ? new LatLng(item.latitude, item.longitude) : others.get(others.size() - 1);
			} else {
				storePoint = start;
			}
			presenter.view.showRoute(result.data, start, end, storePoint, others);
		}
	}

	@Override
	public void onError(RequestErrorType type, String message, int errorCode) {
		// Route failures are reported through the view's showDetailsFailure.
		presenter.view.showDetailsFailure(type, message);
	}
}
