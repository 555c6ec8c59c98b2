/*
 * Drives the order payment screen: it loads pay types and balance info, starts a payment and
 * checks its result. Each of these calls the PaymentPresenter model with a callback that receives
 * this presenter. Balance payments skip the model and go through a wallet check and a
 * BalancePresenter instead. WeChat results arrive as events, so the presenter is registered on the
 * default EventBus from attachView until detachView.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import android.content.Intent;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.event.WXPayEvent;
import com.prinetro.xingfugo.order.contract.PayChoiceMarker;
import com.prinetro.xingfugo.order.contract.PayTypeView;
import com.prinetro.xingfugo.order.model.PaymentPresenter;
import com.prinetro.xingfugo.mvp.pay.BalancePresenter;
import com.prinetro.xingfugo.mvp.pay.PayPresenter;
import com.prinetro.xingfugo.ui.common.bean.ConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;
import com.prinetro.xingfugo.util.WalletUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaymentWayPresenter extends BasePresenter<PaymentPresenter, PayTypeView> implements PayChoiceMarker {

    @Override
    public void initModel() {
        model = new PaymentPresenter();
    }

    @Override
    public void attachView(PayTypeView view, String tag) {
        super.attachView(view, tag);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    public void loadPayTypes() {
        view.showLoading();
        model.loadPayTypes(new OrderPayTypeListCallback(this));
    }

    public void setActivity(OrderPaymentWayActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be set through setActivity before confirmPayment takes the balance path or a failed
     * WeChat event arrives, since both use it directly.
     */
    OrderPaymentWayActivity activity;

    public void loadBalanceInfo() {
        view.showLoading();
        model.getBalanceInfo(new BalanceInfoCallback(this));
    }

    public void confirmPayment(ConfirmOrderPaymentRequestBean payTypeRequestBean) {
        PayPresenter.PayCallback payCallback = new PayWayCallback(this);
        // 余额支付
        if (PayType.typeOfValue(payTypeRequestBean.getPayType()) == PayType.PAY_TYPE_BALANCE) {
            // The wallet check receives the payment as a runnable. It pays the order by id through
            // a new BalancePresenter that shares this presenter's tag and the same pay callback
            // used for other pay types.
            WalletUtils.checkWallet(activity, () -> {
                BalancePresenter balancePresenter = new BalancePresenter(tag, payCallback);
                balancePresenter.pay(payTypeRequestBean.getOrderId());
            }, new Intent[0]);
            // Returning here keeps balance payments from also requesting pay info from the model.
            return;
        }
        // 其他支付
        view.showLoading();
        model.requestPayInfo(payTypeRequestBean, new ConfirmPaymentCallback(this, payTypeRequestBean, payCallback));

    }

    public void payWithType(PayType type, ConfirmOrderPaymentRequestBean payTypeRequestBean) {
        view.showLoading();
        model.fetchPayInfo(payTypeRequestBean, new PayTypeCallback(this, type));
    }

    /**
     * MAIN thread mode makes EventBus deliver on the main thread, so the view can be updated
     * directly; events whose transaction is not pay_order are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        // 微信支付结果
        if ("pay_order".equals(event.transaction)) {
            // errCode 0 shows pay success; any other value shows the cancel text.
            if (event.errCode == 0) {
                view.showPaySuccess(PayType.PAY_TYPE_WECHAT);
            } else {
                view.showPayFailure(PayType.PAY_TYPE_WECHAT, activity.getResources().getString(R.string.wx_pay_cancel));
            }
        }
    }

    public void checkPayResult(String payId) {
        view.showLoading();
        model.findPayResult(payId, new PayResultCallback(this));
    }

}
