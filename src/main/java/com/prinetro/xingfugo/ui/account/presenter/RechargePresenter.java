/*
 * Handles payment for recharge orders by loading pay types, creating and confirming orders and
 * querying the recharge result through a PaymentPresenter used as the model. Each of these
 * requests shows loading first. While a view is attached, the presenter also listens on the
 * default EventBus for WXPayEvent and turns WeChat results tagged "pay_recharge" into success or
 * failure calls on the view. setActivity must be called before a failed result arrives, because
 * the failure text is read through the activity.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IRechargePresenter;
import com.prinetro.xingfugo.account.contract.PayTypeView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.event.WXPayEvent;
import com.prinetro.xingfugo.presenter.account.PaymentPresenter;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePresenter extends BasePresenter<PaymentPresenter, PayTypeView> implements IRechargePresenter {

    /**
     * This field is only used to read the WeChat failure message from resources, and it is set
     * through setActivity.
     */
    BaseActivity activity;

    public void loadPayTypes() {
        view.showLoading();

        model.getOrderPayTypes(new RechargePayTypesCallback(this));
    }

    public void payOrder(ActivityConfirmOrderPaymentRequestBean bean) {
        view.showLoading();

        // The request bean is given to the callback as well as to the model.
        model.payOrder(bean, new RechargeOrderCallback(this, bean));
    }

    public void confirmOrderPayment(ActivityConfirmOrderPaymentRequestBean bean) {
        view.showLoading();

        model.confirmOrderPayment(bean, new RechargeCreateOrderCallback(this, bean));
    }

    @Override
    public void initModel() {
        model = new PaymentPresenter();
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void attachView(PayTypeView view, String transaction) {
        super.attachView(view, transaction);

        // Registration follows super.attachView, so the view is set before this subscriber is
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();

        // Unregistering keeps the EventBus from holding this presenter and calling it after
        // detach.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates the view. Only events tagged "pay_recharge"
     * are handled. errCode 0 shows the WeChat pay success; any other code shows its failure with a
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        if ("pay_recharge".equals(event.transaction)) {
            if (event.errCode == 0) {
                view.showPaySuccess(PayType.PAY_TYPE_WECHAT);
            } else {
                // The failure text is a string resource looked up by its numeric id through the
                // activity.
                String message = activity.getResources().getString(2131558491);
                view.showPayFailure(PayType.PAY_TYPE_WECHAT, message);
            }
        }
    }

    public void queryRechargeResult(String orderNo) {
        view.showLoading();

        model.getRechargeResult(orderNo, new RechargeRecordCallback(this));
    }
}
