/*
 * Declares the flash-sale calls: listing the products in a running sale, fetching one product's
 * detail, and booking a sale product. Listing and booking share the same request body type.
 */
package com.prinetro.xingfugo.product.api;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopLimitedRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * subscribeSeckill's DataResponse carries a String payload, so its result reaches callers as text
 * rather than as a bean.
 */
public interface SeckillApi {
   //获取秒杀中的商品信息
    @POST("apis/activity/userApp/seckillActivity/findList")
    Call<DataResponse<SeckillBean>> getSeckillList(@Body ShopLimitedRequestBody shopLimitedRequestBody);
    // 查询商品详情
    @GET("apis/prd/userApp/shop/product/V1.0.0/getDetail")
    Call<DataResponse<ProductDetailBean>> getProductDetail(@Query("shopProductId") String shopProductId);
    //预约秒杀商品
    @POST("apis/activity/userApp/seckillActivity/subscribe")
    Call<DataResponse<String >> subscribeSeckill(@Body ShopLimitedRequestBody shopLimitedRequestBody);
}
