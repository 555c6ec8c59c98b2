/*
 * Wraps OrderApi for checkout: each public method builds the matching Call from api and hands it
 * to RequestManager.request together with the inherited tag and the caller's callback. Results
 * therefore arrive through that callback and are never returned. api is assigned in createApi, and
 * every request method depends on that assignment having happened first.
 */
package com.prinetro.xingfugo.order.model;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.order.api.OrderApi;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSubmitResultRequestBean;

public class OrderSubmitPresenter extends BaseModel<OrderApi> {

    /**
     * The request bean is forwarded unchanged, and the callback is typed for the list wrapper
     * DataListResponse.
     */
    public void loadSaleTimeStatus(GetTimeRequestBean getTimeRequestBean, ResponseCallback<DataListResponse<GetTimeBean>> responseCallback) {
        RequestManager.request(tag, api.querySaleTimeStatus(getTimeRequestBean), responseCallback);
    }

    @Override
    public void createApi() {
        // RequestManager.create supplies the OrderApi implementation that every request method in
        // this class calls through api.
        api = RequestManager.create(OrderApi.class);
    }

    /**
     * The seckill submit reports back with an OrderBalanceBean. getSubmitResult is the wrapper
     * that fetches the SubmitOrderResultBean type for the seckill path.
     */
    public void submitSeckillOrder(SubmitOrderRequestBean submitOrderRequestBean, ResponseCallback<DataResponse<OrderBalanceBean>> responseCallback) {
        RequestManager.request(tag, api.submitSeckillOrder(submitOrderRequestBean), responseCallback);
    }

    public void settleOrder(SubmitSettleRequestBean submitSettleRequestBean, ResponseCallback<DataResponse<OrderBalanceBean>> responseCallback) {
        RequestManager.request(tag, api.settleOrder(submitSettleRequestBean), responseCallback);
    }

    /**
     * This takes the same bean and callback type as settleOrder and differs only in the endpoint
     * it reaches.
     */
    public void settleSeckillOrder(SubmitSettleRequestBean submitSettleRequestBean, ResponseCallback<DataResponse<OrderBalanceBean>> responseCallback) {
        RequestManager.request(tag, api.settleSeckillOrder(submitSettleRequestBean), responseCallback);
    }

    /**
     * Unlike submitSeckillOrder, the regular submit delivers a SubmitOrderResultBean straight to
     * the callback.
     */
    public void submitOrder(SubmitOrderRequestBean submitOrderRequestBean, ResponseCallback<DataResponse<SubmitOrderResultBean>> responseCallback) {
        RequestManager.request(tag, api.submitOrder(submitOrderRequestBean), responseCallback);
    }

    /**
     * The request bean goes through unchanged, and the callback receives a SubmitOrderResultBean
     * from the seckill result endpoint.
     */
    public void getSubmitResult(SubmitSubmitResultRequestBean submitSubmitResultRequestBean, ResponseCallback<DataResponse<SubmitOrderResultBean>> responseCallback) {
        RequestManager.request(tag, api.getSubmitResult(submitSubmitResultRequestBean), responseCallback);
    }
}
