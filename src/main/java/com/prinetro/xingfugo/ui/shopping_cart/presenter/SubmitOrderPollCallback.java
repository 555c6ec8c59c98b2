/*
 * Handles each reply while the presenter polls for a submitted order's result, and stops the poll
 * once an answer is final. Any status other than "0" hides loading, disposes pollSubscription and
 * shows the result. Errors with data also stop the poll, then either re-run settle on codes 12020
 * or 12021 or report through onSubmitOrderResponse. Plain errors are ignored.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;

class SubmitOrderPollCallback extends ResponseCallback<DataResponse<SubmitOrderResultBean>> {

    final OrderBalancePresenter presenter;

    SubmitOrderPollCallback(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<SubmitOrderResultBean> data) {
        // On status "0" this returns early, leaving the timer and loading running so the next tick
        // queries again; after the last tick (the polling is over) loading is hidden.
        if (data.data.status.equals("0")) {
            if (presenter.pollSubscription.isDisposed()) presenter.view.hideLoading();
            return;
        }
        presenter.view.hideLoading();// 关闭加载进度
        // 关闭定时器
        if (presenter.pollSubscription != null && !presenter.pollSubscription.isDisposed()) {
            // Disposing here stops further ticks from the timer, so no new queries are started for
            // this poll.
            presenter.pollSubscription.dispose();
        }
        presenter.view.showSubmitResult(data.data);
    }

    @Override
    public void onErrorWithData(DataResponse<SubmitOrderResultBean> data, RequestErrorType type, String errorMsg) {
        presenter.view.hideLoading();// 关闭加载进度
        if (presenter.pollSubscription != null && !presenter.pollSubscription.isDisposed()) {
            presenter.pollSubscription.dispose();// 关闭定时器
        }
        // Unlike SubmitSeckillOrderCallback, a non-null response with another code is passed on
        // with its data rather than as null.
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
