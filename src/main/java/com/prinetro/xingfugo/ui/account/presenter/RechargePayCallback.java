package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.PayTypeView;
import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.baselib.utils.ToastUtils;

/**
 * Reaches the view through the order callback's presenter.
 */
class RechargePayCallback implements PayPresenter.PayCallback {
    final RechargeCreateOrderCallback owner;
    RechargePayCallback(RechargeCreateOrderCallback owner) {
        this.owner = owner;
    }

    /**
     * Ignores payType and always shows PAY_TYPE_BALANCE.
     */
    @Override
    public void onPaySuccess(PayType payType) {
        ((PayTypeView) owner.presenter.view).showPayType(PayType.PAY_TYPE_BALANCE);
    }

    @Override
    public void onPayFailure(PayType payType, String message) {
        // The failure message is shown twice: once as a toast and once through the view, together
        // with the failing pay type.
        ToastUtils.showShortToast(message);
        ((PayTypeView) owner.presenter.view).showPayTypeWithMessage(payType, message);
    }
}
