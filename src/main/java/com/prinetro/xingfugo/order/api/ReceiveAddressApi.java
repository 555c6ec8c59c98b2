/*
 * Declares Retrofit endpoints for receiving addresses: a buyer list posted with a JSON request
 * bean, a shop-scoped list fetched by GET on the same path with shopId in the query, and deletion
 * of a single address by its numeric id.
 */
package com.prinetro.xingfugo.order.api;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReceiveAddressApi {

    @POST("apis/trade/userApp/order/V2.0.0/findBuyerAddressList")
    @Headers("Content-Type:application/json")
    Call<ListResponse<ChoiceReceiveAddressBean>> findBuyerAddressList(@Body ChoiceReceiveAddressRequestBean requestBean);

    /**
     * This shares its path with the POST above but sends no body, so the server sees only the
     * shopId query value.
     */
    @GET("apis/trade/userApp/order/V2.0.0/findBuyerAddressList")
    @Headers("Content-Type:application/json")
    Call<ListResponse<ChoiceReceiveAddressBean>> findShopAddressList(@Query("shopId") String shopId);

    /**
     * The long is sent as the single id query value, and the reply is a BaseResponse with no data.
     */
    @GET("apis/members/userApp/receiverAddress/V1.0.0/delete")
    Call<BaseResponse> deleteAddress(@Query("id") long idArray);
}
