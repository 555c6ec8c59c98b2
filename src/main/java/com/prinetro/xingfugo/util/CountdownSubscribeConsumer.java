/*
 * Hands the subscription's Disposable to CountdownCallback.onStart when the countdown is
 * subscribed, just before the observer's onSubscribe, so the caller can keep it and cancel the
 * countdown.
 */
package com.prinetro.xingfugo.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CountdownSubscribeConsumer implements Consumer<Disposable> {
    final CountdownUtils.CountdownCallback callback;

    CountdownSubscribeConsumer(CountdownUtils.CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Disposable disposable) {
        callback.onStart(disposable);
    }
}
