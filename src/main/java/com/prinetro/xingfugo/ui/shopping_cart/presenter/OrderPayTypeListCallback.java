/*
 * Feeds the result of the presenter's loadPayTypes request back to its view. Loading is hidden in
 * both outcomes. On success the list of pay types is shown; on failure the error message is shown
 * as a notice.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;

class OrderPayTypeListCallback extends ResponseCallback<DataResponse<List<OrderPayTypeResponseBean>>> {

    final OrderPaymentWayPresenter presenter;

    OrderPayTypeListCallback(OrderPaymentWayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<List<OrderPayTypeResponseBean>> data) {
        presenter.view.hideLoading();
        presenter.view.showPayTypes(data.data);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        presenter.view.hideLoading();
        presenter.view.showNotice(errorMsg);
    }
}
