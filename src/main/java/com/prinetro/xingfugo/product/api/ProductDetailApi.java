/*
 * Declares the three calls a product detail screen draws on: the product record, the marketing
 * activities tied to it, and its coupon list. ProductDetailPresenter wraps each one.
 */
package com.prinetro.xingfugo.product.api;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefActivityRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefCouponRequestBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The id here is a String, so a null id drops shopProductId from the request. The two POST methods
 * send their request beans as the body through the client's converter, and the coupon query also
 * sets a fixed JSON Content-Type header.
 */
public interface ProductDetailApi {
   //查询商品详情
    @GET("apis/prd/userApp/shop/product/V1.0.0/getDetail")
    Call<DataResponse<ProductDetailBean>> getProductDetail(@Query("shopProductId") String shopProductId);
    //查询商品关联营销活动 :apis/activity/userApp/activity/V1.0.0/queryProductRefActivity
    @POST("apis/activity/userApp/activity/V1.0.0/queryProductRefActivity")
    Call<DataResponse<List<ProductDetailActiveBean>>> queryProductActivities(@Body QueryProductRefActivityRequestBean requestBean);
   //查询商品的优惠券列表
    @POST("apis/activity/userApp/activity/V1.0.0/queryProductRefCoupon")
    @Headers("Content-Type:application/json")
    Call<ListResponse<ProductDetailCouponBean>> queryProductCoupons(@Body QueryProductRefCouponRequestBean requestBean);

}
