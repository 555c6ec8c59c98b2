/*
 * Forwards each event of the countdown stream built in CountdownUtils.startCountdown to the
 * matching CountdownCallback method. Ticks, completion and errors arrive on the main thread chosen
 * there. Calling the protected onTick works because this class shares the callback's package.
 */
package com.prinetro.xingfugo.util;

import android.annotation.SuppressLint;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class CountdownObserver implements Observer<Long> {
    final CountdownUtils.CountdownCallback callback;

    CountdownObserver(CountdownUtils.CountdownCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("")
    @Override
    public void onNext(Long aLong) {

        callback.onTick(aLong);
    }

    @Override
    public void onComplete() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
    }
}
