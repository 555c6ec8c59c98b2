/*
 * First step of a theme page load started by ShopThemeFragmentPresenter.loadThemeDetails. The
 * fetched theme details, which may be null, go straight to loadThemeProducts, which either
 * requests the listed products or shows the page with none. A failure is reported through the
 * view's onError.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;

class ShopThemeCallback extends ResponseCallback<DataResponse<ShopThemeDetails>> {
  final ShopThemeFragmentPresenter presenter;

  ShopThemeCallback(ShopThemeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(DataResponse<ShopThemeDetails> result) {
    presenter.loadThemeProducts(result.data);
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.onError(error, msg);
  }
}
