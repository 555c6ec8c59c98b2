/*
 * Relays the end of a save stream, ignoring values. On failure, the optional callback receives the
 * throwable's message and no event is posted. On completion, it receives a fixed success message,
 * and a LocalProductChangeEvent goes to the default EventBus whether or not a callback exists.
 */
package com.prinetro.xingfugo.database.repository;

import com.prinetro.xingfugo.database.callback.ResultCallback;
import com.prinetro.xingfugo.event.LocalProductChangeEvent;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

final class SaveProductsObserver extends DisposableObserver<Object> {
    final ResultCallback callback;

    SaveProductsObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            callback.onResult("操作成功");
        }
        EventBus.getDefault().post(new LocalProductChangeEvent());
    }
}
