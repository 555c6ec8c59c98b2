/*
 * Handles the reply to a payment confirmation request, hiding the loading indicator first in both
 * outcomes. On success it picks a payment presenter from the pay type stored in the request bean
 * and hands it the response data to start the payment; that presenter reports the result through
 * the given PayCallback. On failure it shows a retry-later message for the same pay type.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.mvp.pay.AlipayPresenter;
import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.mvp.pay.WechatPresenter;
import com.prinetro.xingfugo.ui.common.bean.ConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

class ConfirmPaymentCallback extends ResponseCallback<DataResponse<String>> {
    final OrderPaymentWayPresenter presenter;
    /**
     * The request that was sent; only its pay type is read here, to choose the payment channel or
     * to label the failure.
     */
    final ConfirmOrderPaymentRequestBean bean;
    final PayPresenter.PayCallback callback;

    ConfirmPaymentCallback(OrderPaymentWayPresenter presenter, ConfirmOrderPaymentRequestBean bean, PayPresenter.PayCallback callback) {
        this.presenter = presenter;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<String> dataResponse) {
        presenter.view.hideLoading();
        PayPresenter payPresenter = null;
        PayType payType = PayType.typeOfValue(bean.getPayType());

        switch (payType) {
            case PAY_TYPE_WECHAT:
                payPresenter = new WechatPresenter(presenter.tag, callback, "pay_order");
                break;
            case PAY_TYPE_ALIPAY:
                payPresenter = new AlipayPresenter(presenter.activity, callback);
                break;
            // Any pay type other than PAY_TYPE_WECHAT or PAY_TYPE_ALIPAY leaves payPresenter null,
            // so no payment starts and the callback is never called.
            default:
                payPresenter = null;
        }

        if (payPresenter != null) {
            payPresenter.pay(dataResponse.data);
        }

    }

    @Override
    public void onError(RequestErrorType requestErrorType, String message, int code) {
        presenter.view.hideLoading();
        int payTypeV = bean.getPayType();
        presenter.view.showPayFailure(PayType.typeOfValue(payTypeV), presenter.activity.getResources().getString(R.string.message_retry_net_later));
    }
}
