/*
 * Queries the order cart. queryMyOrderCart builds the call from api and the request bean, then
 * passes it to RequestManager.request with tag and the listener. createApi fills api from
 * OrderCartApi.
 */
package com.prinetro.xingfugo.order.model

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.net.RequestManager
import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.xingfugo.base.BaseModel
import com.prinetro.xingfugo.order.api.OrderCartApi
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartRequestBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean

class OrderCartPresenter : BaseModel<OrderCartApi>() {

    fun queryMyOrderCart(requestBean: QueryMyOrderCartRequestBean,
                         listener: ResponseCallback<DataResponse<QueryMyOrderCartResponseBean>>) {
        // Calls api without a null check, so createApi must have set it before this runs.
        RequestManager.request(tag, api.queryMyOrderCart(requestBean), listener)
    }

    /**
     * Overrides the BaseModel hook, and api stays unset until this runs.
     */
    override fun createApi() {
        api = RequestManager.create(OrderCartApi::class.java)
    }
}
