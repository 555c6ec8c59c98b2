/*
 * Handles the reply to a settle request built by the presenter. On success it hides loading, runs
 * attachReachedGiveParams on the request bean and balance data, and shows both. An error with data
 * is handed to the presenter's onSettleResponse with the stored refresh flag.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import android.util.Log;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

/**
 * Same as SettleSeckillOrderCallback, but it never stores the submit token and it logs
 * plain errors.
 */
class SettleOrderCallback extends ResponseCallback<DataResponse<OrderBalanceBean>> {

    final OrderBalancePresenter presenter;

    final SubmitSettleRequestBean bean;

    final boolean refresh;

    SettleOrderCallback(OrderBalancePresenter presenter, SubmitSettleRequestBean bean, boolean refresh) {
        this.presenter = presenter;
        this.bean = bean;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(DataResponse<OrderBalanceBean> data) {
        presenter.view.hideLoading();
        // attachReachedGiveParams runs before showSettleRequest, so the view gets the bean and
        // data after that call has worked on them.
        OrderBalanceUtils.attachReachedGiveParams(bean, data.data);
        presenter.view.showSettleRequest(data.data, bean);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        Log.i("okhttp", type + "   errorMsg:" + errorMsg);
    }

    @Override
    public void onErrorWithData(DataResponse<OrderBalanceBean> data, RequestErrorType type, String errorMsg) {
        // Error responses with data go through onSettleResponse, as in the seckill variant.
        presenter.onSettleResponse(bean, data, type, errorMsg, refresh);
    }
}
