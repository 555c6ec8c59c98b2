/*
 * Gives screens one method per ProductCategoryApi endpoint. Each method builds the Call from the
 * api client and passes it to RequestManager.request together with the model's tag and the
 * caller's callback, so results reach the caller only through that callback.
 */
package com.prinetro.xingfugo.product.presenter;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.product.api.ProductCategoryApi;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBeanContainer;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductRequestBody;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.Map;

public class ProductCategoryPresenter extends  BaseModel<ProductCategoryApi>{

    /**
     * Builds the client that every request method below reads through api, so none of them can
     * build a Call before this has run.
     */
    @Override
    public void createApi() {
        api=RequestManager.create(ProductCategoryApi.class);
    }

    //获取店铺商品的分类
    public void getProductCategories(Long shopId, ResponseCallback<DataListResponse<ProductTypeBean>> productResponseCallback ){
        // A null shopId is left out of the query rather than sent empty.
        RequestManager.request(tag,api.getShopCategories(shopId),productResponseCallback);
    }

    //根据分类查找商品
    public void getCategoryProducts(ProductRequestBody requestBody, ResponseCallback<DataListResponse<ProductBeanContainer>> productResponseCallback){
        RequestManager.request(tag,api.findCategoryProducts(requestBody),productResponseCallback);

    }
   //获取店铺状态
    public void getShopState(Map<String, String> map, ResponseCallback<DataResponse<ResShopMsgBean>> responseCallback){
        // The map's entries are sent as query parameters exactly as given; this method adds no
        // keys of its own.
        RequestManager.request(tag,api.getShopState(map),responseCallback);
    }
    //查询商品详情
    public void getProductDetail(long shopProductId, ResponseCallback<DataResponse<ProductDetailBean>> responseCallback){
        // The primitive long cannot be null, so shopProductId is always present in the request.
        RequestManager.request(tag,api.getProductDetail(shopProductId),responseCallback);
    }
    //获取广告列表
    public void getAdverts(Map<String,String> map, ResponseCallback<ListResponse<AdvertInfoBean>> responseCallback) {
        // As with getShopState, the caller's map alone decides which query parameters the advert
        // list request carries.
        RequestManager.request(tag,api.getAdverts(map),responseCallback);
    }

}
