/*
 * Reacts to cart product operations for ShoppingCartToFormThemeActivity. Each successful add,
 * update or remove calls requestCart to reload the cart, and the result body passed in is not
 * read. The start and failure callbacks do nothing, so a failed operation leaves the screen as it
 * was.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

class ProductOperationResultListener implements ProductOperationHelper.ProductOperationListener {
    final ShoppingCartToFormThemeActivity activity;

    ProductOperationResultListener(ShoppingCartToFormThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean result) {
        activity.requestCart();
    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean result) {
        activity.requestCart();
    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean result) {
        activity.requestCart();
    }

    @Override
    public void onFailed(int failedCode, int requestType) {
    }
}
