package com.prinetro.xingfugo.product.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.List;

/**
 * 商品  View
 */
public interface ProductTypeView extends BaseView {

    /**
     * 广告数据
     */
    void showAdvert(AdvertInfoBean advertInfoBean);

    /**
     * 分类
     */
    void showProductTypes(List<ProductTypeBean> productTypeBeans, List<ProductItem> products);

    /**
     * Advert loading failure. It has its own callback so it can be handled apart from onError.
     */
    void onAdvertError(RequestErrorType logicErrorType, String msg);


    /**
     * Failure reported for this view outside advert loading.
     */
    void onError(RequestErrorType logicErrorType, String msg);

    /**
     * 加载商品成功
     */
    void showProduct(String name, ProductDetailBean typeBean, ProductBean productBean);
}
