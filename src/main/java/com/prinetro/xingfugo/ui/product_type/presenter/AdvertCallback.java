/*
 * Handles the advert list requested by ProductTypeFragmentPresenter.loadAdvert and reports it to
 * that presenter's view. Only the first advert is used: it is stored in the presenter's
 * advertInfo, which getAdvertInfo returns, and then shown.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

class AdvertCallback extends ResponseCallback<ListResponse<AdvertInfoBean>> {
  final ProductTypeFragmentPresenter presenter;

  AdvertCallback(ProductTypeFragmentPresenter productTypeFragmentPresenter) {
    presenter = productTypeFragmentPresenter;
  }

  @Override public void onSuccess(ListResponse<AdvertInfoBean> result) {
    if (result != null
        && result.data != null
        && result.data.size() > 0) {
      AdvertInfoBean advertInfoBean = result.data.get(0);
      presenter.advertInfo = advertInfoBean;
      presenter.view.showAdvert(presenter.advertInfo);
    } else {
      // An empty result shows null but leaves any earlier advertInfo in place.
      presenter.view.showAdvert((AdvertInfoBean) null);
    }
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.onAdvertError(error, msg);
  }
}
