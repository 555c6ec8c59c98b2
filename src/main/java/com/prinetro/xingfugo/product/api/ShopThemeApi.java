/*
 * Declares the calls that fill a shop theme page: its tab list, the theme with its page list, a
 * batch of products looked up by id, and one product's detail. ShopThemeModel wraps each of them.
 */
package com.prinetro.xingfugo.product.api;

import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.product_type.bean.GetProductsMsgRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetailsRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The same getDetail path is also declared in the other three api interfaces. It takes a long id
 * here and in ProductCategoryApi, and a String id in ProductDetailApi and SeckillApi. Retrofit
 * sends either form as text, so 42L and "42" both produce shopProductId=42, but only the String
 * form can be null.
 */
public interface ShopThemeApi {
    //主题页面页签接口：apis/shop/userApp/shopThemePage/V1.0.0/queryThemePageTabList
    @POST("apis/shop/userApp/shopThemePage/V1.0.0/queryThemePageTabList")
    Call<ListResponse<ShopThemeTypeBean>> queryThemeTabs(@Body ShopThemeTypeRequestBean shopThemeTypeRequestBean);

    //查询活动主题和主题页列表：apis/shop/userApp/shopThemePage/V1.0.0/queryThemePages
    @POST("apis/shop/userApp/shopThemePage/V1.0.0/queryThemePages")
    Call<DataResponse<ShopThemeDetails>> queryThemePages(@Body ShopThemeDetailsRequestBean shopThemeDetailsRequestBean);
   //批量查商品信息：apis/prd/userApp/shop/product/V1.0.0/findShopProductByProductIds
    @POST("apis/prd/userApp/shop/product/V1.0.0/findShopProductByProductIds")
    Call<DataListResponse<ProductBean>> findProductsByIds(@Body GetProductsMsgRequestBean getProductsMsgRequestBean);
    //查询商品详情    apis/prd/userApp/shop/product/V1.0.0/getDetail
    @GET("apis/prd/userApp/shop/product/V1.0.0/getDetail")
    Call<DataResponse<ProductDetailBean>> getProductDetail(@Query("shopProductId") long shopProductId);

}
