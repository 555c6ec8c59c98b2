/*
 * Forwards the emitted quantity, and any error message, to the ResultCallback; completion does
 * nothing. The callback is called unchecked, so it must be non-null.
 */
package com.prinetro.xingfugo.database.repository;

import com.prinetro.xingfugo.database.callback.ResultCallback;

import io.reactivex.observers.DisposableObserver;

final class QuantityObserver extends DisposableObserver<Integer> {
    final ResultCallback callback;

    QuantityObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Integer integer) {
        callback.onResult(integer);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
