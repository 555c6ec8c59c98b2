/*
 * Gathers the data a shop theme page needs: its tabs, the theme with its pages, product info
 * fetched in a batch, and a single product's detail. Each method passes its argument straight to
 * the matching ShopThemeApi call and keeps no state of its own, so every call builds a fresh Call.
 */
package com.prinetro.xingfugo.product.presenter;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.product.api.ShopThemeApi;
import com.prinetro.xingfugo.ui.product_type.bean.GetProductsMsgRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetailsRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeRequestBean;

/**
 * Handles shop theme pages. Tab, page-detail and product lookups all go through RequestManager
 * under this model's tag.
 */
public class ShopThemeModel extends BaseModel<ShopThemeApi> {

    @Override
    public void createApi() {
        // Fills api for the four request methods; until this runs they have no client to build
        // Calls from.
        api=RequestManager.create(ShopThemeApi.class);
    }
    //获取商家主题页面的tab列表
    public void getThemeTabs( ShopThemeTypeRequestBean typeRequestBody, ResponseCallback<ListResponse<ShopThemeTypeBean>> responseCallback){
        // The tab list comes back as a ListResponse of ShopThemeTypeBean, one entry per tab.
        RequestManager.request(tag,api.queryThemeTabs(typeRequestBody),responseCallback);
    }
    //获取活动主题的详情
    public void getThemePages(ShopThemeDetailsRequestBean body, ResponseCallback<DataResponse<ShopThemeDetails>> callback){
        // Unlike the tab query, this returns a single ShopThemeDetails object wrapped in a
        // DataResponse.
        RequestManager.request(tag,api.queryThemePages(body),callback);
    }
    //查询商品的 基本信息
    public void getProductsByIds(GetProductsMsgRequestBean requestBean, ResponseCallback<DataListResponse<ProductBean>> productResponseCallback){
        // All the wanted ids travel in one GetProductsMsgRequestBean, so a single request returns
        // the whole DataListResponse of ProductBean instead of one call per product.
        RequestManager.request(tag,api.findProductsByIds(requestBean),productResponseCallback);

    }
    /**
     * Hits the same getDetail endpoint as the detail methods in the other two models. The long id
     * means shopProductId is always sent.
     */
    public void getProductDetail(long shopProductId, ResponseCallback<DataResponse<ProductDetailBean>> responseCallback){
        RequestManager.request(tag,api.getProductDetail(shopProductId),responseCallback);
    }
}
