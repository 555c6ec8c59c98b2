/*
 * Forwards the outcome of a pay request to the presenter's view: both paths hide the loading
 * indicator first, then show either the returned pay result or the error message.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;

class PayResultCallback extends ResponseCallback<DataResponse<RechargeRecordAndOrderPayResultBean>> {
    final OrderPaymentWayPresenter presenter;

    PayResultCallback(OrderPaymentWayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<RechargeRecordAndOrderPayResultBean> dataResponse) {
        presenter.view.hideLoading();
        // The response's data goes to the view as it is, without a null check.
        presenter.view.showPayResult(dataResponse.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String message, int code) {
        presenter.view.hideLoading();
        // Only the message reaches the view; the error type and code are dropped.
        presenter.view.showPayResultError(message);
    }
}
