/*
 * Runs a countdown on RxJava. An interval stream is cut to the requested number of ticks and
 * mapped to the remaining count by CountdownMapper. It is then delivered on the Android main
 * thread to a CountdownCallback through CountdownSubscribeConsumer and CountdownObserver. The
 * caller cancels by disposing the Disposable handed to onStart or onSubscribe.
 */
package com.prinetro.xingfugo.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CountdownUtils {

    /**
     * @param times          times
     * @param initialDelay   initialDelay
     * @param delayInterval  delayInterval
     * @param timeUnit       timeUnit
     * @param countdownCallback countdownCallback
     */
    public static void startCountdown(int times, long initialDelay,
                                      long delayInterval,
                                      TimeUnit timeUnit,
                                      CountdownCallback countdownCallback) {
        // A negative count returns without subscribing, so no callback method runs. Zero
        // subscribes and completes at once, giving onStart and onFinish with no tick.
        if (times < 0) {
            return;
        }

        // The first tick comes after initialDelay and later ticks every delayInterval. With times
        // 3 and a one-second interval, onTick receives 2, 1, 0 and then onFinish runs.
        Observable.interval(initialDelay, delayInterval, timeUnit)
                .take(times)
                .map(new CountdownMapper(times))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CountdownSubscribeConsumer(countdownCallback))
                .subscribe(new CountdownObserver(countdownCallback));

    }


    public static abstract class CountdownCallback {

        /**
         * Called once per tick with the remaining count; the last value is 0.
         */
        protected abstract void onTick(Long aLong);

        // 开始倒计时，需要开启定时时在这里做一些事情
        public abstract void onStart(Disposable disposable);

        // 完成
        public abstract void onFinish();

        // 如果失败，取消倒计时需要在这里将subscription取消
        public void onError(Throwable throwable) {
        }

        // 正常订阅
        public void onSubscribe(Disposable disposable) {
        }
    }
}
