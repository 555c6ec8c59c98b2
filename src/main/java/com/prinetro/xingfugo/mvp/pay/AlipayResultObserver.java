/*
 * Turns the Alipay result string into PayCallback outcomes for the owning AlipayPresenter, using
 * its activity for disposables and resources.
 */
package com.prinetro.xingfugo.mvp.pay;

import android.text.TextUtils;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.common.bean.AuthResultResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 支付宝支付结果处理
 */
class AlipayResultObserver implements Observer<String> {
    final AlipayPresenter presenter;

    AlipayResultObserver(AlipayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering the disposable with the activity lets the activity dispose the pending
        // payment stream along with its other subscriptions.
        presenter.activity.addDisposable(d);
    }

    @Override
    public void onNext(String result) {
        // 封装结果
        AuthResultResponseBean authResponse = new AuthResultResponseBean(result);
        // A resultStatus of "9000" reports success and "8000" only shows a pending toast without
        // calling the callback. Any other value, including a missing status, reports failure with
        // a string resource message.
        if (TextUtils.equals(authResponse.resultStatus, "9000")) {
            // 支付成功

            presenter.callback.onPaySuccess(PayType.PAY_TYPE_ALIPAY);

        } else if (TextUtils.equals(authResponse.resultStatus, "8000")) {

            // 支付结果确认中
            ToastUtils.showSuccessToast("支付结果确认中");

        } else {

            // 支付失败
            presenter.callback.onPayFailure(
                    PayType.PAY_TYPE_ALIPAY,
                    presenter.activity.getResources().getString(R.string.pay_failure_hint_message));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
