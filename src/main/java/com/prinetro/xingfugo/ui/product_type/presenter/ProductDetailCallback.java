/*
 * Handles the product detail requested by ProductDetailActivityPresenter.loadProductDetail. While
 * a view is attached, it hides the loading indicator and either shows the detail or reports the
 * failure through the view's general onError rather than a detail-specific error method. A null
 * view discards the response.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;

class ProductDetailCallback extends ResponseCallback<DataResponse<ProductDetailBean>> {
  final ProductDetailActivityPresenter presenter;

  ProductDetailCallback(ProductDetailActivityPresenter detailActivityPresenter) {
    presenter = detailActivityPresenter;
  }

  @Override public void onSuccess(DataResponse<ProductDetailBean> result) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.showProductDetail(result.data);
    }
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.onError(error, msg);
    }
  }
}
