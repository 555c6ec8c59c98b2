/*
 * Handles the product-activity list requested by ProductDetailActivityPresenter.loadActiveList.
 * Either outcome first hides the loading indicator that loadActiveList showed, then passes the
 * list or the error to the view. If the presenter's view is null by the time the response arrives,
 * the result is dropped.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;

import java.util.List;

class ProductActiveCallback extends ResponseCallback<DataResponse<List<ProductDetailActiveBean>>> {
  final ProductDetailActivityPresenter presenter;

  ProductActiveCallback(ProductDetailActivityPresenter detailActivityPresenter) {
    presenter = detailActivityPresenter;
  }

  @Override public void onSuccess(DataResponse<List<ProductDetailActiveBean>> result) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.showActives(result.data);
    }
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.onActiveError(error, msg);
    }
  }
}
