/*
 * Middle step of the category chain started by ProductTypeFragmentPresenter.loadProductTypes. It
 * receives the shop's categories and passes them to requestProducts together with the shop id and
 * delivery time captured at request time. An empty or missing list ends the chain early with empty
 * categories and items.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.ArrayList;

class ProductTypeListCallback extends ResponseCallback<DataListResponse<ProductTypeBean>> {
  final ProductTypeFragmentPresenter presenter;
  final Long shopId;
  final String deliveryTime;

  ProductTypeListCallback(ProductTypeFragmentPresenter productTypePresenter, Long id, String time) {
    presenter = productTypePresenter;
    shopId = id;
    deliveryTime = time;
  }

  @Override public void onSuccess(DataListResponse<ProductTypeBean> result) {
    if (result == null
        || result.data == null
        || result.data.list == null
        || result.data.list.size() == 0) {
      presenter.view.hideLoading();
      presenter.view.showProductTypes(new ArrayList<>(), new ArrayList<>());
      return;
    }
    // The loading indicator is left as it is here; ProductListCallback hides it once the products
    // arrive.
    presenter.requestProducts(result.data.list, shopId, deliveryTime);
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.hideLoading();
    presenter.view.onError(error, msg);
  }
}
