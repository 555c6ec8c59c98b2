/*
 * Handles the response to a refund-results request for the presenter's view. Both success and
 * error first hide the loading indicator. Then success shows the returned list, and error shows
 * the error type and message.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;

class RefundResultCallback extends ResponseCallback<ListResponse<OrderRefundResultBean>> {

    final OrderRefundDetailsPresenter refundPresenter;

    RefundResultCallback(OrderRefundDetailsPresenter orderRefundDetailsPresenter) {
        this.refundPresenter = orderRefundDetailsPresenter;
    }

    @Override
    public void onSuccess(ListResponse<OrderRefundResultBean> response) {
        refundPresenter.view.hideLoading();
        // A success with null data only hides loading and leaves the view's existing content as it
        // is.
        if (response.data != null) {
            refundPresenter.view.showRefundResults(response.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String errorMsg, int errorCode) {
        refundPresenter.view.hideLoading();
        refundPresenter.view.showRefundError(errorType, errorMsg);
    }
}
