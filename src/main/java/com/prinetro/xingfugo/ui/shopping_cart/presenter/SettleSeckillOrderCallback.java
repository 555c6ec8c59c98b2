/*
 * Handles a settle reply when the presenter may be in seckill mode. On success it hides loading,
 * keeps the returned submitToken on the presenter only when seckillMode is 1, applies the
 * reached-give params and shows the result. Errors carrying data go to onSettleResponse with the
 * refresh flag. Plain errors are dropped without touching loading or the view.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

class SettleSeckillOrderCallback extends ResponseCallback<DataResponse<OrderBalanceBean>> {

    final OrderBalancePresenter presenter;

    final SubmitSettleRequestBean bean;

    final boolean refresh;

    SettleSeckillOrderCallback(OrderBalancePresenter presenter, SubmitSettleRequestBean bean, boolean refresh) {
        this.presenter = presenter;
        this.bean = bean;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(DataResponse<OrderBalanceBean> data) {
        presenter.view.hideLoading();
        if (presenter.seckillMode == 1) {
            // Outside mode 1 the presenter's previous submitToken is left unchanged.
            presenter.submitToken = data.data.submitToken;
        }
        OrderBalanceUtils.attachReachedGiveParams(bean, data.data);
        presenter.view.showSettleRequest(data.data, bean);
    }

    @Override
    public void onErrorWithData(DataResponse<OrderBalanceBean> data, RequestErrorType type, String errorMsg) {
        presenter.onSettleResponse(bean, data, type, errorMsg, refresh);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
    }
}
