/*
 * Completion callback for the cart write in QuantityChangeCallback: errors become a toast, and a
 * result is cast to String and handed to onUpdated, which does nothing.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.database.callback.ResultCallback;

class QuantityUpdateCallback extends ResultCallback {

    final QuantityChangeCallback parent;

    QuantityUpdateCallback(QuantityChangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        onUpdated((String) result);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
    }

    public void onUpdated(String result) {
    }
}
