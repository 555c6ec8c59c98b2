/*
 * Declares the endpoints behind browsing a shop by category: the shop's category list, the
 * products in a category, the shop's state, one product's detail and an advert list. Each method
 * only builds a Retrofit Call. ProductCategoryPresenter gets a client for this interface from
 * RequestManager.create and passes each Call to RequestManager.request.
 */
package com.prinetro.xingfugo.product.api;

import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBeanContainer;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductRequestBody;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductCategoryApi {
    //获取店铺商品的种类：apis/prd/userApp/shop/category/V1.0.0/getShopCategory
    @GET("apis/prd/userApp/shop/category/V1.0.0/getShopCategory")
    Call<DataListResponse<ProductTypeBean>> getShopCategories(@Query("shopId") Long shopId);
    // 根据商品分类查询商品：apis/prd/userApp/shop/category/V1.0.0/findShopCategoryProduct
    @POST("apis/prd/userApp/shop/category/V1.0.0/findShopCategoryProduct")
    @Headers("Content-Type:application/json")
    Call<DataListResponse<ProductBeanContainer>>findCategoryProducts(@Body ProductRequestBody body);
    // 获取店铺状态 apis/shop/userApp/shop/V1.0.0/getShopState
    @GET("apis/shop/userApp/shop/V1.0.0/getShopState")
    Call<DataResponse<ResShopMsgBean>> getShopState(@QueryMap Map<String,String> map);
    // 查询商品详情    apis/prd/userApp/shop/product/V1.0.0/getDetail
    @GET("apis/prd/userApp/shop/product/V1.0.0/getDetail")
    Call<DataResponse<ProductDetailBean>> getProductDetail(@Query("shopProductId") long shopProductId);
    //apis/shop/userApp/shop/advice/V1.0.0/findListToUserApp
    @GET("apis/shop/userApp/shop/advice/V1.0.0/findListToUserApp")
    Call<ListResponse<AdvertInfoBean>> getAdverts(@QueryMap Map<String,String> map);

}
