/*
 * Forwards the seckill request result to the presenter's view: success passes response.data to
 * showSeckill, and failure passes the error type and message to onSeckillError.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean;

class SeckillCallback extends ResponseCallback<DataResponse<SeckillBean>> {
    final ShoplimitiPresenter presenter;

    SeckillCallback(ShoplimitiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<SeckillBean> response) {
        presenter.view.showSeckill(response.data);
    }

    /**
     * No loading indicator is hidden and nothing is toasted here, so showing the error is left to
     * onSeckillError, and code is dropped.
     */
    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.onSeckillError(errorType, msg);
    }
}
