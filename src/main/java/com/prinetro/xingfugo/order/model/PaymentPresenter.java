/*
 * Wraps PaymentApi: each method builds a Call from api and passes it to RequestManager.request
 * with the inherited tag and the given callback, so every outcome reaches that callback. api is
 * assigned in createApi, and every request method depends on that assignment having happened
 * first.
 */
package com.prinetro.xingfugo.order.model;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.order.api.PaymentApi;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.ConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;

public class PaymentPresenter extends BaseModel<PaymentApi> {

    /**
     * No input is sent; the callback receives the list of available pay types.
     */
    public void loadPayTypes(ResponseCallback<DataResponse<List<OrderPayTypeResponseBean>>> callback) {
        RequestManager.request(tag, api.findPayType(), callback);
    }

    @Override
    public void createApi() {
        api = RequestManager.create(PaymentApi.class);
    }

    /**
     * This calls the API's fetchPayInfo, and the wrapper below calls requestPayInfo. Both API
     * methods post the same bean to the same getPayInfo path, so the two wrappers send identical
     * requests.
     */
    public void requestPayInfo(ConfirmOrderPaymentRequestBean confirmOrderPaymentRequestBean, ResponseCallback<DataResponse<String>> callback) {
        RequestManager.request(tag, api.fetchPayInfo(confirmOrderPaymentRequestBean), callback);
    }

    public void fetchPayInfo(ConfirmOrderPaymentRequestBean confirmOrderPaymentRequestBean, ResponseCallback<DataResponse<String>> responseCallback) {
        RequestManager.request(tag, api.requestPayInfo(confirmOrderPaymentRequestBean), responseCallback);
    }

    /**
     * orderId is passed straight into the orderId query parameter of the result lookup.
     */
    public void findPayResult(String orderId, ResponseCallback<DataResponse<RechargeRecordAndOrderPayResultBean>> responseCallback) {
        RequestManager.request(tag, api.findPayResult(orderId), responseCallback);
    }

    /**
     * This takes no input; the GET carries neither a body nor a query value.
     */
    public void getBalanceInfo(ResponseCallback<DataResponse<BalanceInfoBean>> responseCallback) {
        RequestManager.request(tag, api.getBalanceInfo(), responseCallback);
    }
}
