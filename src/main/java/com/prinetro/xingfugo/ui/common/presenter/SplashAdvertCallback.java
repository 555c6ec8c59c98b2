/*
 * Receives the advert list requested by SplashPresenter.loadAdverts and passes its data straight
 * to that presenter's view.
 */
package com.prinetro.xingfugo.ui.common.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

class SplashAdvertCallback extends ResponseCallback<ListResponse<AdvertInfoBean>> {

    final SplashPresenter presenter;

    SplashAdvertCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListResponse<AdvertInfoBean> response) {
        presenter.view.showAdverts(response.data);
    }

    /**
     * Only this error path hides loading. The error type and code are dropped, and just the
     * message is shown.
     */
    @Override
    public void onError(RequestErrorType errorType, String error, int code) {
        presenter.view.hideLoading();
        presenter.view.showError(error);
    }
}
