package com.prinetro.xingfugo.order.api

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartRequestBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 购物车详情Api
 */
interface OrderCartApi {

    /**
     * 查询购物车
     */
    @POST("apis/trade/userApp/orderCart/queryMyOrderCart")
    fun queryMyOrderCart(@Body requestBean : QueryMyOrderCartRequestBean):
            Call<DataResponse<QueryMyOrderCartResponseBean>>
}
