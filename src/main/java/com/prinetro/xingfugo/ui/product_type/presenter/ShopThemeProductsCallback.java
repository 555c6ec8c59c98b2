/*
 * Last step of a theme page load. It shows the theme details captured when
 * ShopThemeFragmentPresenter.loadThemeProducts made the request, together with the products
 * fetched by id. On success the view gets the details even when the response or its list is null,
 * and the product list is then empty; an error goes to onError instead.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;

import java.util.ArrayList;

class ShopThemeProductsCallback extends ResponseCallback<DataListResponse<ProductBean>> {
  final ShopThemeFragmentPresenter presenter;
  final ShopThemeDetails details;

  ShopThemeProductsCallback(ShopThemeFragmentPresenter shopThemeFragmentPresenter, ShopThemeDetails themeDetails) {
    presenter = shopThemeFragmentPresenter;
    details = themeDetails;
  }

  @Override public void onSuccess(DataListResponse<ProductBean> result) {
    if (result == null || result.data == null || result.data.list == null) {
      presenter.view.showShopThemeDetails(details, new ArrayList<>());
      return;
    }
    presenter.view.showShopThemeDetails(details, result.data.list);
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.onError(error, msg);
  }
}
