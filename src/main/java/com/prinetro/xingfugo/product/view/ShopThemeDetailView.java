/*
 * Callbacks for a shop detail screen: one failure method, the shop details delivered together with
 * a list of products, and a single product's detail.
 */
package com.prinetro.xingfugo.product.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;

import java.util.List;

/**
 * 商家详情的View
 */
public interface ShopThemeDetailView extends BaseView {


    /**
     * 出现错误
     */
    void onError(RequestErrorType logicErrorType, String msg);

    /**
     * 返回铺子的详情
     */
    void showShopThemeDetails(ShopThemeDetails shopThemeDetails, List<ProductBean> productBeans);

    /**
     * Delivers a ProductDetailBean and a ProductBean in one call, so the implementer receives both
     * at once.
     */
    void showShopProduct(ProductDetailBean productDetailBean, ProductBean productBean);
}
