/*
 * Delivers a product-detail response for a shop-theme product to the presenter's view, pairing it
 * with the ProductBean given when the callback was built. Both paths hide loading first. Success
 * calls showShopProduct with response.data and that bean, while failure only toasts msg.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;

class ShopThemeProductDetailCallback extends ResponseCallback<DataResponse<ProductDetailBean>> {
    final ShopThemeFragmentPresenter presenter;
    /**
     * The product the detail was requested for, which is returned to the view untouched.
     */
    final ProductBean bean;

    ShopThemeProductDetailCallback(ShopThemeFragmentPresenter presenter, ProductBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onSuccess(DataResponse<ProductDetailBean> response) {
        presenter.view.hideLoading();
        presenter.view.showShopProduct(response.data, bean);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.hideLoading();
        ToastUtils.showShortToast(msg);
    }
}
