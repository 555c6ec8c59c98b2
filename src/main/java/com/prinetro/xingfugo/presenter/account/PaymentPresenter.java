/*
 * Covers order payment and recharge results on PaymentApi. Each method passes its argument
 * unchanged to one PaymentApi call and hands that call, the inherited tag and the callback to
 * RequestManager.request. createApi sets api, and all four request methods dereference it, so
 * createApi must run first.
 */
package com.prinetro.xingfugo.presenter.account;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.PaymentApi;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;

import java.util.List;

public class PaymentPresenter extends BaseModel<PaymentApi> {

    public void confirmOrderPayment(ActivityConfirmOrderPaymentRequestBean requestBean, ResponseCallback<DataResponse<String>> callback) {
        // confirmOrderPayment and payOrder take the same request bean and both return a String,
        // but they call getPayInfo and fetchPayInfo respectively, so the method chosen decides the
        // endpoint.
        RequestManager.request(tag, api.getPayInfo(requestBean), callback);
    }

    @Override
    public void createApi() {
        this.api = RequestManager.create(PaymentApi.class);
    }

    /**
     * 获取订单支付方式
     *
     * @param callback 回调
     */
    public void getOrderPayTypes(ResponseCallback<DataResponse<List<OrderPayTypeResponseBean>>> callback) {
        RequestManager.request(tag, api.findPayTypes(), callback);
    }

    public void payOrder(ActivityConfirmOrderPaymentRequestBean requestBean, ResponseCallback<DataResponse<String>> callback) {
        RequestManager.request(tag, api.fetchPayInfo(requestBean), callback);
    }

    public void getRechargeResult(String payId, ResponseCallback<DataResponse<RechargeRecordAndOrderPayResultBean>> callback) {
        // payId is forwarded to findPayResult unchanged, and the outcome arrives as a
        // RechargeRecordAndOrderPayResultBean.
        RequestManager.request(tag, api.findPayResult(payId), callback);
    }

}
