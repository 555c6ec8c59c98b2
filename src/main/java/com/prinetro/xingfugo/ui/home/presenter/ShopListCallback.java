/*
 * Shows the shop list returned for SelectStoreActivityPresenter.loadShops, hiding loading first;
 * errors go to showShopError with their type and message.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import java.util.ArrayList;

/**
 * 获门店列表回调
 */

class ShopListCallback extends ResponseCallback<DataListResponse<ResShopMsgBean>> {
  final SelectStoreActivityPresenter presenter;
  
  ShopListCallback(SelectStoreActivityPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onSuccess(DataListResponse<ResShopMsgBean> response) {
    presenter.view.hideLoading();
    // A null body or null list becomes an empty list, so showShops is never given null here; an
    // empty list from the server passes through unchanged.
    if (response.data == null || response.data.list == null) {
      presenter.view.showShops(new ArrayList<ResShopMsgBean>());
      return;
    }
    presenter.view.showShops(response.data.list);
  }
  
  @Override
  public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    presenter.view.showShopError(errorType, message);
  }
}
