/*
 * Delivers the recharge pay types fetched from the server to the presenter's view, and hides
 * loading first on both paths.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;

/**
 * response.data is handed to showPayTypes as is. Failures hide loading and send the server message
 * to showPayTypesError.
 */
class RechargePayTypesCallback extends ResponseCallback<DataResponse<List<OrderPayTypeResponseBean>>> {
    final RechargePresenter presenter;
    RechargePayTypesCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<List<OrderPayTypeResponseBean>> response) {
        presenter.view.hideLoading();
        // No filtering or null check happens here, so an empty or null list reaches showPayTypes
        // just as the server sent it.
        presenter.view.showPayTypes(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showPayTypesError(message);
    }
}
