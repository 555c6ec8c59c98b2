/*
 * Retrofit interface for the order endpoints. Each method returns a Call that is not run yet, with
 * the body parsed into a response wrapper. OrderPresenter builds the implementation with
 * RequestManager.create and passes each Call to RequestManager.request.
 */
package com.prinetro.xingfugo.api.promotion;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.order.bean.CancelOrderRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;
import com.prinetro.xingfugo.ui.order.bean.OrderListRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {
    /**
     * POST endpoints send their request bean as a JSON body, which is why they declare the
     * Content-Type header. GET endpoints send their single argument as a query parameter.
     */
    @POST("apis/trade/userApp/order/V1.0.0/findPage")
    @Headers("Content-Type:application/json")
    Call<DataResponse<OrderListResultBean>> findOrderPage(@Body OrderListRequestBean requestBean);

    /**
     * Tracking here and getOrderInfo are keyed by order code, while getOrderById takes the numeric
     * order id.
     */
    @GET("apis/logistics/userApp/deliveryOrder/motionTrack/V1.0.0/find")
    Call<DataResponse<OrderLineBean>> getTrackByCode(@Query("orderCode") String orderCode);

    @GET("apis/trade/userApp/order/V1.0.0/getById")
    Call<DataResponse<OrderDetailsBean>> getOrderById(@Query("orderId") Long orderId);

    @POST("apis/trade/userApp/order/V1.0.0/cancel")
    @Headers("Content-Type:application/json")
    Call<BaseResponse> cancelOrder(@Body CancelOrderRequestBean cancelOrderRequestBean);

    @GET("apis/logistics/userApp/deliveryOrder/v2.0.0/getOrderInfo")
    Call<DataResponse<OrderExpressBean>> getOrderInfo(@Query("orderCode") String orderCode);

    /**
     * The order id is a String here but a Long in getOrderById. Unlike the other lookups, the
     * result is a ListResponse rather than a DataResponse.
     */
    @GET("apis/trade/userApp/order/V2.0.0/findRefund")
    Call<ListResponse<OrderRefundResultBean>> findRefund(@Query("orderId") String orderId);
}
