/*
 * Runs an Alipay payment off the main thread. pay gives the order string to the Alipay SDK's
 * PayTask on an io scheduler, then delivers the raw result string on the main thread to
 * AlipayResultObserver, which uses the kept activity and the inherited callback.
 */
package com.prinetro.xingfugo.mvp.pay;

import com.alipay.sdk.app.PayTask;
import com.prinetro.xingfugo.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付
 */
public class AlipayPresenter extends PayPresenter {
    BaseActivity activity;

    public AlipayPresenter(BaseActivity activity, PayCallback payCallback) {
        super(activity.requestTag, payCallback);
        this.activity = activity;
    }

    /**
     * 支付
     *
     * @param orderInfo 支付接口需要的数据信息字符串
     */
    @Override
    public void pay(String orderInfo) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // 构造 PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // Emission is skipped once the subscription is disposed, so a result that arrives
                // after disposal never reaches the observer.
                if (!e.isDisposed()) {
                    e.onNext(result);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlipayResultObserver(this));
    }
}
