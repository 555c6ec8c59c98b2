/*
 * Receives the base image resources requested by SplashPresenter.loadStartImage and hands the
 * returned data object to that presenter's view.
 */
package com.prinetro.xingfugo.ui.common.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.mvp.view.HomeView;
import com.prinetro.xingfugo.ui.common.bean.BaseImageUrl;

class SplashImageCallback extends ResponseCallback<DataResponse<BaseImageUrl>> {

    final SplashPresenter presenter;

    SplashImageCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<BaseImageUrl> response) {
        presenter.view.showBaseImages(response.data);
    }

    /**
     * Handles failure like the advert callback: loading is hidden and only the message reaches the
     * view. The success path leaves loading untouched.
     */
    @Override
    public void onError(RequestErrorType errorType, String error, int code) {
        presenter.view.hideLoading();
        presenter.view.showError(error);
    }
}
