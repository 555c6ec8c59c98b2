/*
 * Declares the Retrofit endpoints for the checkout flow: a sale-time status lookup, a regular
 * V2.0.0 settle and submit pair, a seckill settle and submit pair, and a seckill submit-result
 * query. Every method returns an unexecuted Retrofit Call and takes one request bean, which goes
 * out as the JSON body.
 */
package com.prinetro.xingfugo.order.api;

import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSubmitResultRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * Unlike every other endpoint here, this one returns a DataListResponse of GetTimeBean items
     * instead of a single object wrapped in DataResponse.
     */
    @POST("apis/prd/userApp/shop/product/V2.0.0/saleTimeStatus/list")
    @Headers("Content-Type:application/json")
    Call<DataListResponse<GetTimeBean>> querySaleTimeStatus(@Body GetTimeRequestBean requestBean);

    /**
     * The seckill submit answers with an OrderBalanceBean, while the regular submit below answers
     * with a SubmitOrderResultBean.
     */
    @POST("apis/trade/userApp/order/seckill/submit")
    @Headers("Content-Type:application/json")
    Call<DataResponse<OrderBalanceBean>> submitSeckillOrder(@Body SubmitOrderRequestBean submitOrderRequestBean);

    /**
     * settleOrder and settleSeckillOrder share the same request bean and response type and differ
     * only in path, so the caller picks the flow by picking the method.
     */
    @POST("apis/trade/userApp/order/V2.0.0/settle")
    @Headers("Content-Type:application/json")
    Call<DataResponse<OrderBalanceBean>> settleOrder(@Body SubmitSettleRequestBean submitSettleRequestBean);

    @POST("apis/trade/userApp/order/seckill/settle")
    @Headers("Content-Type:application/json")
    Call<DataResponse<OrderBalanceBean>> settleSeckillOrder(@Body SubmitSettleRequestBean submitSettleRequestBean);

    @POST("apis/trade/userApp/order/V2.0.0/submit")
    @Headers("Content-Type:application/json")
    Call<DataResponse<SubmitOrderResultBean>> submitOrder(@Body SubmitOrderRequestBean submitOrderRequestBean);

    /**
     * This is the endpoint that returns a SubmitOrderResultBean on the seckill path, where
     * submitSeckillOrder itself returns an OrderBalanceBean.
     */
    @POST("apis/trade/userApp/order/seckill/getSubmitResult")
    @Headers("Content-Type:application/json")
    Call<DataResponse<SubmitOrderResultBean>> getSubmitResult(@Body SubmitSubmitResultRequestBean submitSubmitResultRequestBean);
}
