package com.prinetro.xingfugo.api.promotion

import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean
import okhttp3.P
import retrofit2.b_2
import retrofit2.b.e
import retrofit2.b.r
import retrofit2.b.t

/**
 *  营销活动接口
 */
interface SalePromotionApi {
    /**
     * 获取二维码
     */
    @e("apis/activity/userApp/salePromotion/V1.0.0/getSaleQrCode")
    @t
    fun fetchSaleQrCode(@r params: Map<String,String>) : b_2<P>

    /**
     * 获取当天的活动信息
     */
    @e("/apis/activity/userApp/salePromotion/V1.0.0/findCurrentDay")
    fun fetchCurrentDay(@r params: Map<String,String>) : b_2<DataResponse<InvitationCourtesyBean>>
}
