/*
 * Handles the shop-theme type list response. On success it stores response.data in the presenter's
 * themeTypes field and then passes the same list to showShopThemeTypes. On failure it forwards the
 * error type and message to the view's onError.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;

class ShopThemeTypeCallback extends ResponseCallback<ListResponse<ShopThemeTypeBean>> {
    final ShopThemePresenter presenter;
    ShopThemeTypeCallback(ShopThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListResponse<ShopThemeTypeBean> response) {
        // This is assigned before the view is updated, so code run from showShopThemeTypes can
        // already read presenter.themeTypes.
        presenter.themeTypes = response.data;
        presenter.view.showShopThemeTypes(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.onError(errorType, msg);
    }
}
