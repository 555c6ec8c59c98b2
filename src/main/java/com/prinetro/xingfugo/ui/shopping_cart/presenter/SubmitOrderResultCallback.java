/*
 * Handles a single, non-polled query for a submit result: success hides loading and shows the
 * result whatever its status. An error with data hides loading, then re-runs settle with refresh
 * for codes 12020 or 12021. Otherwise it reports the response, or null when absent, through
 * onSubmitOrderResponse. Plain errors are ignored.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;

class SubmitOrderResultCallback extends ResponseCallback<DataResponse<SubmitOrderResultBean>> {

    final OrderBalancePresenter presenter;

    SubmitOrderResultCallback(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<SubmitOrderResultBean> data) {
        presenter.view.hideLoading();// 关闭加载进度
        // Unlike the polling callback, status "0" gets no special case here.
        presenter.view.showSubmitResult(data.data);
    }

    @Override
    public void onErrorWithData(DataResponse<SubmitOrderResultBean> data, RequestErrorType type, String errorMsg) {
        presenter.view.hideLoading();// 关闭加载进度
        if (data == null) {
            presenter.onSubmitOrderResponse(null, errorMsg);
        } else if (data != null && (data.code == 12020 || data.code == 12021)) {
            // 重新查询结算清单
            presenter.settle(presenter.settleRequest, true);
        } else {
            presenter.onSubmitOrderResponse(data, errorMsg);
        }
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
    }
}
