/*
 * Reacts to cart operations started from ProductTypeFragment. Only the start of a request has an
 * effect: it opens the fragment's image viewer with the view and image URL the fragment holds.
 * Added, updated, removed and failed results are ignored.
 */
package com.prinetro.xingfugo.producttype.view;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

// 商品操作监听器
class ProductTypeCartListener implements ProductOperationHelper.ProductOperationListener {

    final ProductTypeFragment owner;

    ProductTypeCartListener(ProductTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestStart() {
        // Uses whatever clickedView and imageUrl the fragment holds when the request starts.
        owner.openImageViewer(owner.clickedView, owner.imageUrl);
    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean response) {
    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean response) {
    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean response) {
    }

    @Override
    public void onFailed(int errorCode, int failedType) {
    }
}
