/*
 * Declares the Retrofit endpoints for paying an order: listing pay types, polling the pay result
 * for an orderId, fetching pay info, paying from balance and reading the member's balance. The GET
 * calls carry no body, and findPayResult sends only an orderId query parameter.
 */
package com.prinetro.xingfugo.order.api;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.ConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * requestPayInfo and fetchPayInfo map to the same getPayInfo path with the same body and return
 * types, so either one sends an identical request. balancePay sends a plain string map as its body
 * and gets back a BaseResponse with no data payload.
 */
public interface PaymentApi {
    //查询支付方式
    @GET("apis/trade/userApp/order/V1.0.0/findPayType")
    Call<DataResponse<List<OrderPayTypeResponseBean>>> findPayType();

    //查询支付结果
    @GET("apis/trade/userApp/order/V1.0.0/findPayResult")
    Call<DataResponse<RechargeRecordAndOrderPayResultBean>> findPayResult(@Query("orderId")String orderId);

    //获取支付信息
    @POST("apis/trade/userApp/order/V1.0.0/getPayInfo")
    Call<DataResponse<String>> requestPayInfo(@Body ConfirmOrderPaymentRequestBean confirmOrderPaymentRequestBean);

    //获取支付信息
    @POST("apis/trade/userApp/order/V1.0.0/getPayInfo")
    Call<DataResponse<String>> fetchPayInfo(@Body ConfirmOrderPaymentRequestBean confirmOrderPaymentRequestBean);

    //余额支付
    @POST("apis/trade/userApp/order/V1.0.0/balancePay")
    Call<BaseResponse> balancePay(@Body Map<String,String> order);

    //获取余额信息
    @GET("apis/members/userApp/member/V1.0.0/getBalanceInfo")
    Call<DataResponse<BalanceInfoBean>> getBalanceInfo();
}
