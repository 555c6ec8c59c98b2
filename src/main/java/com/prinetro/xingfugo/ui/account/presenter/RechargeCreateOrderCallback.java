/*
 * Handles the create-recharge-order response by starting the payment channel chosen in the
 * request. Success builds a RechargePayCallback that points back at this callback, so the
 * channel's later result reaches the same presenter's view.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.mvp.pay.AlipayPresenter;
import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.mvp.pay.WechatPresenter;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

class RechargeCreateOrderCallback extends ResponseCallback<DataResponse<String>> {
    final RechargePresenter presenter;
    final ActivityConfirmOrderPaymentRequestBean paymentRequest;
    RechargeCreateOrderCallback(RechargePresenter presenter, ActivityConfirmOrderPaymentRequestBean paymentRequest) {
        this.presenter = presenter;
        this.paymentRequest = paymentRequest;
    }

    @Override
    public void onSuccess(DataResponse<String> response) {
        final RechargePayCallback payCallback = new RechargePayCallback(this);
        presenter.view.hideLoading();

        PayPresenter payPresenter = null;
        // PayType.typeOfValue maps the numeric pay type, and only WeChat and Alipay start a
        // channel. Any other type leaves payPresenter null, so nothing happens after the loader is
        // hidden.
        PayType payType = PayType.typeOfValue(paymentRequest.getPayType());
        // Pick the payment channel matching the requested pay type
        switch (payType) {
            case PAY_TYPE_WECHAT: {
                payPresenter = new WechatPresenter(presenter.tag, payCallback, "pay_recharge");
                break;
            }
            case PAY_TYPE_ALIPAY: {
                payPresenter = new AlipayPresenter(presenter.activity, payCallback);
                break;
            }
        }
        if (payPresenter != null) {
            // The string returned by the create-order call is passed to the channel unchanged.
            payPresenter.pay(response.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        int payType = paymentRequest.getPayType();
        // The server message is dropped, and the view gets the mapped pay type and the fixed
        // recharge failure tip instead.
        presenter.view.showPayFailure(PayType.typeOfValue(payType),
                presenter.activity.getResources().getString(R.string.order_recharge_failure_tip));
    }
}
