/*
 * Wraps the three ProductDetailApi calls used by a product detail screen. Each Call is built on
 * the client made in createApi and sent through RequestManager.request under the model's tag, and
 * the outcome goes to the caller's callback.
 */
package com.prinetro.xingfugo.product.presenter;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.product.api.ProductDetailApi;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefActivityRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefCouponRequestBean;

import java.util.List;

public class ProductDetailPresenter extends BaseModel<ProductDetailApi>{

    @Override
    public void createApi() {
        // Must run before any of the request methods, since each one reads api to build its Call.
        api=RequestManager.create(ProductDetailApi.class);

    }
    /**
     * productId becomes the shopProductId query value. Here it is a String, where the category and
     * theme models take a long.
     */
    public void getProductDetail(String productId, ResponseCallback<DataResponse<ProductDetailBean>> responseCallback){
        RequestManager.request(tag,api.getProductDetail(productId),responseCallback);
    }
    //查询商品关联营销活动
    public void getProductActivities(QueryProductRefActivityRequestBean productRefActivityRequestBean, ResponseCallback<DataResponse<List<ProductDetailActiveBean>>> responseCallback){
        // The activities arrive as a List inside a DataResponse rather than as a ListResponse, so
        // this callback's type differs from the coupon callback's.
        RequestManager.request(tag,api.queryProductActivities(productRefActivityRequestBean),responseCallback);
    }
    //查询商品的优惠券列表
    public void getProductCoupons(QueryProductRefCouponRequestBean queryProductRefCouponRequestBean, ResponseCallback<ListResponse<ProductDetailCouponBean>> responseCallback){
        // The request bean is serialized as the JSON body, and the matching api method declares a
        // fixed JSON Content-Type header.
        RequestManager.request(tag,api.queryProductCoupons(queryProductRefCouponRequestBean),responseCallback);
    }

}
