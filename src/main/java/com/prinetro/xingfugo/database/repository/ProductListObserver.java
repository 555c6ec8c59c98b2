/*
 * Forwards each emitted list of products, and any error message, to the ListCallback; completion
 * does nothing. The callback is called without a null check, so it must be non-null.
 */
package com.prinetro.xingfugo.database.repository;

import com.prinetro.xingfugo.database.callback.ListCallback;
import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

final class ProductListObserver extends DisposableObserver<List<DatabaseProductBean>> {
    final ListCallback callback;

    ProductListObserver(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(List<DatabaseProductBean> value) {
        callback.onResult(value);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
