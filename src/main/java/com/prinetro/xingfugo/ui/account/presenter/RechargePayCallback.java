/*
 * Receives the outcome from the payment channel and forwards it to the presenter's view, reached
 * through the owning create-order callback.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.baselib.utils.ToastUtils;

class RechargePayCallback implements PayPresenter.PayCallback {
    final RechargeCreateOrderCallback owner;
    RechargePayCallback(RechargeCreateOrderCallback owner) {
        this.owner = owner;
    }

    /**
     * Shows success for the pay type that was actually used.
     */
    @Override
    public void onPaySuccess(PayType payType) {
        owner.presenter.view.showPaySuccess(payType);
    }

    @Override
    public void onPayFailure(PayType payType, String message) {
        // On failure the channel's message is shown as a toast and is also passed, with the pay
        // type, to showPayFailure.
        ToastUtils.showShortToast(message);
        owner.presenter.view.showPayFailure(payType, message);
    }
}
