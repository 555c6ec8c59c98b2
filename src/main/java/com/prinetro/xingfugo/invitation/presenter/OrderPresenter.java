/*
 * Turns each order request into a call on the OrderApi proxy and hands it to
 * RequestManager.request, together with the caller's callback and the tag inherited from
 * BaseModel. The api field is assigned only in createApi, and every request method calls through
 * it, so createApi must have run before any request is made. Results and errors reach only the
 * given callback; the class declares no fields of its own.
 */
package com.prinetro.xingfugo.invitation.presenter;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.promotion.OrderApi;
import com.prinetro.xingfugo.ui.order.bean.CancelOrderRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;
import com.prinetro.xingfugo.ui.order.bean.OrderListRequestBean;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;

public class OrderPresenter extends BaseModel<OrderApi> {


    public void getOrderList(OrderListRequestBean requestBean, ResponseCallback<DataResponse<OrderListResultBean>> callback) {
        RequestManager.request(tag, api.findOrderPage(requestBean), callback);
    }

    @Override
    public void createApi() {
        // Assigns the api field that each request method below calls through; until this runs,
        // those methods have no proxy of their own to use.
        api = RequestManager.create(OrderApi.class);
    }

    public void getOrderLine(String orderCode, ResponseCallback<DataResponse<OrderLineBean>> callback) {
        RequestManager.request(tag, api.getTrackByCode(orderCode), callback);
    }

    /**
     * The boxed Long goes straight into the getById query, with no null check here.
     */
    public void getOrderDetail(Long orderId, ResponseCallback<DataResponse<OrderDetailsBean>> callback) {
        RequestManager.request(tag, api.getOrderById(orderId), callback);
    }

    public void getOrderExpress(String orderCode, ResponseCallback<DataResponse<OrderExpressBean>> callback) {
        RequestManager.request(tag, api.getOrderInfo(orderCode), callback);
    }

    public void cancelOrder(CancelOrderRequestBean cancelOrderRequestBean, ResponseCallback<BaseResponse> responseCallback) {
        RequestManager.request(tag, api.cancelOrder(cancelOrderRequestBean), responseCallback);
    }

    /**
     * Refunds are looked up by the order id as text, while getOrderDetail takes the same kind of
     * id as a Long.
     */
    public void getRefundInfo(String orderId, ResponseCallback<ListResponse<OrderRefundResultBean>> responseCallback) {
        RequestManager.request(tag, api.findRefund(orderId), responseCallback);
    }
}
