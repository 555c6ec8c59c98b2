/*
 * Handles the reply to submitting a seckill order. Success hides loading, stores the returned
 * submitToken as the presenter's submitId and starts polling for the result with a request
 * carrying that token. An error with data hides loading, then either re-runs settle with the
 * presenter's current request or reports the failure. Plain errors are ignored and leave loading
 * as it is.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSubmitResultRequestBean;

class SubmitSeckillOrderCallback extends ResponseCallback<DataResponse<OrderBalanceBean>> {

    final OrderBalancePresenter presenter;

    SubmitSeckillOrderCallback(OrderBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<OrderBalanceBean> data) {
        // 关闭加载进度
        presenter.view.hideLoading();
        // 查询请求参数
        SubmitSubmitResultRequestBean bean = new SubmitSubmitResultRequestBean();
        // The token goes both into the poll request and onto the presenter, so the query and the
        // presenter hold the same id.
        bean.setSubmitId(data.data.submitToken);
        // 提交token
        presenter.submitId = data.data.submitToken;
        // 查询提供订单结果
        presenter.pollSubmitResult(bean);
    }

    @Override
    public void onErrorWithData(DataResponse<OrderBalanceBean> data, RequestErrorType type, String errorMsg) {
        // 关闭加载进度
        presenter.view.hideLoading();
        // With no data the error is reported. Codes 12020 and 12021 re-run settle with refresh.
        // Other codes are reported as well.
        if (data == null) {
            presenter.onSubmitOrderResponse(null, errorMsg);
        } else if (data != null && (data.code == 12020 || data.code == 12021)) {
            // 重新查询结算清单
            presenter.settle(presenter.settleRequest, true);
        } else {
            presenter.onSubmitOrderResponse(null, errorMsg);
        }
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
    }
}
