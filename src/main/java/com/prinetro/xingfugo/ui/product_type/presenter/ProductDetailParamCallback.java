/*
 * Receives the product-detail response for a seckill item and passes it to the presenter's view,
 * together with the price, sku, size and color captured when the callback was built. Both outcomes
 * first hide the loading indicator. Success calls showSeckillDetail with response.data, while
 * failure only shows msg as a short toast.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;

class ProductDetailParamCallback extends ResponseCallback<DataResponse<ProductDetailBean>> {
    final ShoplimitiPresenter presenter;
    /**
     * These values are set at construction and passed through unchanged, because the response only
     * carries the ProductDetailBean.
     */
    final double price;
    final String sku;
    final String size, color;

    ProductDetailParamCallback(ShoplimitiPresenter presenter, double price, String sku, String size, String color) {
        this.presenter = presenter;
        this.price = price;
        this.sku = sku;
        this.size = size;
        this.color = color;
    }

    @Override
    public void onSuccess(DataResponse<ProductDetailBean> response) {
        presenter.view.hideLoading();
        presenter.view.showSeckillDetail(response.data, price, sku, size, color);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int code) {
        presenter.view.hideLoading();
        ToastUtils.showShortToast(msg);
    }
}
