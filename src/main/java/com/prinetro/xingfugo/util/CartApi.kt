/*
 * Declares the Retrofit cart endpoints: one query and two operation calls. Each takes a request
 * body and returns a Call whose result wraps the cart response in DataResponse.
 */
package com.prinetro.xingfugo.util

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartRequestBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * optCart and optCartChecked post to the same path and get the same response type; they differ
 * only in the body's item type.
 */
interface CartApi {

    /**
     * 查询我的订单购物车列表
     * */
    @POST("apis/trade/userApp/orderCart/queryMyOrderCart")
    fun queryMyOrderCart(@Body request: QueryMyOrderCartRequestBean): Call<DataResponse<QueryMyOrderCartResponseBean>>

    /**
     * 对购物车中的商品进行操作（全选、删除、修改数量等）
     * */
    @POST("apis/trade/userApp/orderCart/optCart")
    fun optCart(@Body request: ProductOperationRequestBean): Call<DataResponse<QueryMyOrderCartResponseBean>>

    /**
     * 对购物车中的商品进行操作——选中或全选
     * */
    @POST("apis/trade/userApp/orderCart/optCart")
    fun optCartChecked(@Body request: ProductOperationRequestCheckBean): Call<DataResponse<QueryMyOrderCartResponseBean>>
}
