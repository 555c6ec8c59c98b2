/*
 * Relays the final payment result from a pay presenter to OrderPaymentWayPresenter's view. Success
 * goes straight to showPaySuccess, while failure also shows a short toast with the message before
 * calling showPayFailure.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.ui.common.bean.PayType;

class PayWayCallback implements PayPresenter.PayCallback {
    final OrderPaymentWayPresenter presenter;

    PayWayCallback(OrderPaymentWayPresenter orderPaymentWayPresenter) {
        presenter = orderPaymentWayPresenter;
    }

    @Override
    public void onPaySuccess(PayType payType) {
        presenter.view.showPaySuccess(payType);
    }

    @Override
    public void onPayFailure(PayType payType, String message) {
        ToastUtils.showShortToast(message);
        presenter.view.showPayFailure(payType, message);
    }
}
