/*
 * Handles the coupon list requested by ProductDetailActivityPresenter.loadCouponList in the same
 * way as the activity callback. While the presenter's view is set, it hides the loading indicator
 * and shows either the coupons or the coupon error. result.data is passed on as it is, so the view
 * may receive null, and a null view drops the response.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;

class ProductCouponCallback extends ResponseCallback<ListResponse<ProductDetailCouponBean>> {
  final ProductDetailActivityPresenter presenter;

  ProductCouponCallback(ProductDetailActivityPresenter detailActivityPresenter) {
    presenter = detailActivityPresenter;
  }

  @Override public void onSuccess(ListResponse<ProductDetailCouponBean> result) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.showCoupons(result.data);
    }
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    if (presenter.view != null) {
      presenter.view.hideLoading();
      presenter.view.onCouponError(error, msg);
    }
  }
}
