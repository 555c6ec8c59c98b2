package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

/**
 * Second step of the category chain. The fetched shop's status is copied onto the session shop; on success the
 * chain continues with the shop id captured at request time.
 */
class ShopInfoCallback extends ResponseCallback<DataResponse<ResShopMsgBean>> {
  final ProductTypeFragmentPresenter presenter;
  final String deliveryTime;
  final Long shopId;

  ShopInfoCallback(ProductTypeFragmentPresenter productTypePresenter, Long id, String time) {
    presenter = productTypePresenter;
    shopId = id;
    deliveryTime = time;
  }

  @Override public void onSuccess(DataResponse<ResShopMsgBean> result) {
    ResShopMsgBean bean = AppSession.getInstance().getCurrentShop();
    if (bean != null && result.data != null) {
      bean.setStatus(result.data.getStatus());
    }
    AppSession.getInstance().setCurrentShop(bean);
    // loadTypesByShop reads the session shop's status, so this call runs after the session shop is
    // set.
    presenter.loadTypesByShop(shopId, deliveryTime);
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.onError(error, msg);
  }
}
