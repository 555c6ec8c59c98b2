/*
 * Relays the end of a delete stream, ignoring values. A failure hands the throwable's message to
 * the optional callback and posts nothing. Completion reports a fixed success message and then
 * posts a LocalProductChangeEvent to the default EventBus, with or without a callback.
 */
package com.prinetro.xingfugo.database.repository;

import com.prinetro.xingfugo.database.callback.ResultCallback;
import com.prinetro.xingfugo.event.LocalProductChangeEvent;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

final class DeleteProductsObserver extends DisposableObserver<Object> {
    final ResultCallback callback;

    DeleteProductsObserver(ResultCallback callback) {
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
            callback.onResult("删除成功");
        }

        EventBus.getDefault().post(new LocalProductChangeEvent());
    }
}
