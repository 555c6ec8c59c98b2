/*
 * Handles the reply to a balance request for OrderPaymentWayPresenter. Both outcomes first hide
 * the loading indicator through the presenter's view. Success then passes the response data to
 * showBalance, and failure passes the error message to showBalanceError.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class BalanceInfoCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
    final OrderPaymentWayPresenter presenter;

    BalanceInfoCallback(OrderPaymentWayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<BalanceInfoBean> dataResponse) {
        presenter.view.hideLoading();
        presenter.view.showBalance(dataResponse.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showBalanceError(message);
    }
}
