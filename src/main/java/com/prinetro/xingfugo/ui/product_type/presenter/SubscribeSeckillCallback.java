package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.utils.ToastUtils;

class SubscribeSeckillCallback extends ResponseCallback<DataResponse<String>> {
    final ShoplimitiPresenter presenter;

    SubscribeSeckillCallback(ShoplimitiPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The returned string is ignored; success alone triggers onSeckillSubscribed.
     */
    @Override
    public void onSuccess(DataResponse<String> response) {
        presenter.view.hideLoading();
        presenter.view.onSeckillSubscribed();
    }

    /**
     * On failure the view is never told of the subscription. It only hides loading and toasts msg.
     */
    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.hideLoading();
        ToastUtils.showShortToast(msg);
    }
}
