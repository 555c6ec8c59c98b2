/*
 * Builds and sends seckill requests through the api set in createApi, tagging each request with
 * the base class's tag. createApi must have assigned api before any load or subscribe call.
 * loadSeckillList packs its filter and paging arguments into one ShopLimitedRequestBody, while the
 * other two calls pass their arguments straight to the API.
 */
package com.prinetro.xingfugo.product.presenter

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.net.RequestManager
import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.xingfugo.base.BaseModel
import com.prinetro.xingfugo.product.api.SeckillApi
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean
import com.prinetro.xingfugo.ui.product_type.bean.ShopLimitedRequestBody

class SeckillPresenter : BaseModel<SeckillApi>() {

    override fun createApi() {
        api = RequestManager.create(SeckillApi::class.java)
    }

    fun loadSeckillList(activityStatus: String?, shopId: String?, pageNo: Int, pageSize: Int, observer: ResponseCallback<DataResponse<SeckillBean>>?) {
        // If api is unset or observer is null, nothing is sent and the caller gets no callback at
        // all.
        if (null != api) {
            val data = ShopLimitedRequestBody()
            data.activityStatus = activityStatus
            data.shopId = shopId
            data.pageNo = pageNo
            data.pageSize = pageSize
            if (null != observer)
                RequestManager.request(tag, api!!.getSeckillList(data), observer)
        }
    }

    /**
     * Unlike loadSeckillList, this and subscribeSeckill assert both api and callback with !!, so a
     * null either one throws NullPointerException instead of being skipped.
     */
    fun loadProductDetail(shopeProductId: String, callback: ResponseCallback<DataResponse<ProductDetailBean>>?){
        RequestManager.request(tag,api!!.getProductDetail(shopeProductId),callback!!)
    }
    fun subscribeSeckill(requestBody: ShopLimitedRequestBody, callback: ResponseCallback<DataResponse<String>>?){
        RequestManager.request(tag,api!!.subscribeSeckill(requestBody),callback!!)
    }
}
