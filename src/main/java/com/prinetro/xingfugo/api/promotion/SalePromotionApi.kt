package com.prinetro.xingfugo.api.promotion

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/**
 *  营销活动接口
 */
interface SalePromotionApi {
    /**
     * 获取二维码
     */
    @GET("apis/activity/userApp/salePromotion/V1.0.0/getSaleQrCode")
    @Streaming
    fun fetchSaleQrCode(@QueryMap params: Map<String,String>) : Call<ResponseBody>

    /**
     * 获取当天的活动信息
     */
    @GET("/apis/activity/userApp/salePromotion/V1.0.0/findCurrentDay")
    fun fetchCurrentDay(@QueryMap params: Map<String,String>) : Call<DataResponse<InvitationCourtesyBean>>
}
