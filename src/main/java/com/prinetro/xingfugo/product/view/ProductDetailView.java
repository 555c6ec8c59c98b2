/*
 * Callbacks a product detail screen implements to receive the product detail, its activities and
 * its coupons. Each result has its own error method, so a failure can be reported for that part
 * alone.
 */
package com.prinetro.xingfugo.product.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;

import java.util.List;

public interface ProductDetailView extends BaseView {

    /**
     * Failure of the detail request. Activity and coupon failures arrive through onActiveError and
     * onCouponError.
     */
    void onError(RequestErrorType logicErrorType, String msg);

    /**
     * 返回产品的详情数据
     */
    void showProductDetail(ProductDetailBean productDetailBean);

    public void onActiveError(RequestErrorType logicErrorType, String msg);

    /**
     * 返回活动数据
     */
    public void showActives(List<ProductDetailActiveBean> productDetailActiveBeans);

    public void onCouponError(RequestErrorType logicErrorType, String msg);

    /**
     * 返回券数据
     */
    public void showCoupons(List<ProductDetailCouponBean> productDetailCouponBeans);


}
