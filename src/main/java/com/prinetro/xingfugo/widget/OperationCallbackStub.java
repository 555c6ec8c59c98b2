package com.prinetro.xingfugo.widget;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

/**
 * Acts only when a request starts: a toast and onChanged. Added, updated, removed and failed
 * results are all ignored.
 */
class OperationCallbackStub implements ProductOperationHelper.ProductOperationListener {
    final ProductSkuDialog owner;

    OperationCallbackStub(ProductSkuDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onRequestStart() {
        ToastUtils.showToastRes(R.string.add_cart_ing);
        if (owner.callback != null) {
            // Fires before any result arrives, so it does not confirm that the cart changed.
            owner.callback.onChanged();
        }
    }
    @Override public void onItemsAdded(QueryMyOrderCartResponseBean responseBody){}
    @Override public void onItemsUpdated(QueryMyOrderCartResponseBean responseBody){}
    @Override public void onItemsRemoved(QueryMyOrderCartResponseBean responseBody){}
    @Override public void onFailed(int reqType, int status) {}
}
