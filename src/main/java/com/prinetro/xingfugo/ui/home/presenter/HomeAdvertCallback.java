/*
 * Delivers the advert list requested by HomeFragmentPresenter.loadAdverts to showAdverts;
 * HomeBannerCallback handles the same response type but routes it to the recommend-advert view
 * methods.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

class HomeAdvertCallback extends ResponseCallback<ListResponse<AdvertInfoBean>> {
  final HomeFragmentPresenter presenter;

  HomeAdvertCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(ListResponse<AdvertInfoBean> response) {
    presenter.view.hideLoading();
    presenter.view.showAdverts(response.data);
  }

  @Override public void onErrorWithData(ListResponse<AdvertInfoBean> listResponse, RequestErrorType errorType, String message) {
    presenter.view.hideLoading();
    presenter.view.showAdvertsError(errorType, message);
  }

  /**
   * Left empty, so the only error display in this class is the one in onErrorWithData.
   */
  @Override public void onError(RequestErrorType errorType, String message, int code) {}
}
