/*
 * Handles the detail fetched by ProductTypeFragmentPresenter.loadProductDetail. The delivery time
 * and list product captured at request time are kept in fields and handed to showProduct with the
 * fetched detail, so the view receives the list entry and its detail together.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;

class ProductDetailLoadCallback extends ResponseCallback<DataResponse<ProductDetailBean>> {
  final ProductTypeFragmentPresenter presenter;
  final String deliveryTime;
  final ProductBean product;

  ProductDetailLoadCallback(ProductTypeFragmentPresenter productTypePresenter, String time, ProductBean productBean) {
    presenter = productTypePresenter;
    deliveryTime = time;
    product = productBean;
  }

  @Override public void onSuccess(DataResponse<ProductDetailBean> result) {
    presenter.view.hideLoading();
    presenter.view.showProduct(deliveryTime, result.data, product);
  }

  /**
   * A failure is shown as a short toast with the server message, not through the view.
   */
  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.hideLoading();
    ToastUtils.showShortToast(msg);
  }
}
