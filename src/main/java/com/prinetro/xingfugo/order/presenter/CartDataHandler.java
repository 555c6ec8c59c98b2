/*
 * Listens to product operations and, after any add, update or remove, asks the fragment to fetch
 * the whole cart again rather than applying the returned bean. Start notices and failure notices
 * get empty bodies, so they change nothing on screen.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

class CartDataHandler implements ProductOperationHelper.ProductOperationListener {

    final ShoppingCartFragment owner;

    CartDataHandler(ShoppingCartFragment shoppingCartFragment) {
        this.owner = shoppingCartFragment;
    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean bean) {
        owner.requestCartData();
    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean bean) {
        owner.requestCartData();
    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean bean) {
        owner.requestCartData();
    }


    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFailed(int type, int status) {

    }
}
