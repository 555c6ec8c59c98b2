package com.prinetro.xingfugo.mvp.pay;

import com.prinetro.xingfugo.ui.common.bean.PayType;

/**
 * 支付功能 Presenter
 */
abstract public class PayPresenter {
    /**
     * 请求标识
     */
    protected String tag;

    protected final PayCallback callback;

    public PayPresenter(String tag, PayCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * 支付
     * @param param 支付引用
     */
    public abstract void pay(String param);

    /**
     * Every payment method reports here, tagged with the PayType that produced the result.
     */
    public interface PayCallback {
        /**
         * 支付成功
         * @param payType 支付方式
         */
        void onPaySuccess(PayType payType);

        /**
         * 支付失败
         * @param payType 支付方式
         * @param errorMessage 错误内容
         */
        void onPayFailure(PayType payType, String errorMessage);
    }
}
