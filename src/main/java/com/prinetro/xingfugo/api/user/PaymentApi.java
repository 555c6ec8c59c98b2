/*
 * Retrofit calls for the payment flow: listing pay types, requesting pay info for an order and
 * looking up the result by record id. The paths are relative, so they resolve against the Retrofit
 * base URL.
 */
package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentApi {

    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/findPayType")
    Call<DataResponse<List<OrderPayTypeResponseBean>>> findPayTypes();

    @POST("apis/activity/userApp/rechargeRecord/V1.0.0/getPayInfo")
    Call<DataResponse<String>> getPayInfo(@Body ActivityConfirmOrderPaymentRequestBean body);


    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/findPayResult")
    Call<DataResponse<RechargeRecordAndOrderPayResultBean>> findPayResult(@Query("recordId") String orderRecordID);

    /**
     * Sends the same request type to the same getPayInfo path as getPayInfo above, so either
     * method produces an identical HTTP request.
     */
    @POST("apis/activity/userApp/rechargeRecord/V1.0.0/getPayInfo")
    Call<DataResponse<String>> fetchPayInfo(@Body ActivityConfirmOrderPaymentRequestBean body);

}
