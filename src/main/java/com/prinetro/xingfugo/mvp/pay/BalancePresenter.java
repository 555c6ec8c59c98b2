/*
 * Pays an order from the account balance. pay puts the order id into a map as its single orderId
 * entry and sends it through PaymentApi, and BalancePayCallback reports the result to the
 * PayCallback.
 */
package com.prinetro.xingfugo.mvp.pay;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.order.api.PaymentApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 余额支付 Presenter
 */
public class BalancePresenter extends PayPresenter {
    private PaymentApi api;

    public BalancePresenter(String tag, PayCallback callback) {
        super(tag, callback);
        api = RequestManager.create(PaymentApi.class);
    }

    /**
     * 余额支付
     *
     * @param orderId 参数引用
     */
    private void requestBalancePay(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        Call<BaseResponse> observable = api.balancePay(params);
        // The request is sent under the tag given at construction.
        RequestManager.request(tag, observable, new BalancePayCallback(this));
    }

    @Override
    public void pay(String orderId) {
        requestBalancePay(orderId);
    }

}
