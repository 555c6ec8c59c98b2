/*
 * Handles cart operation callbacks for ShopThemeFragment, where only the start of a request does
 * anything. It triggers the fragment's fly-to-cart animation with the view and image URL that
 * addProductToCart stored. Results of adding, updating and removing items, and failures, are
 * ignored.
 */
package com.prinetro.xingfugo.producttype.view;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

/** Cart operation callbacks for the shop theme fragment. */
class ShopThemeCartListener implements ProductOperationHelper.ProductOperationListener {

    private final ShopThemeFragment fragment;

    ShopThemeCartListener(ShopThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestStart() {
        // Both values come from the most recent addProductToCart call on the fragment.
        fragment.openShopTheme(fragment.selectedView, fragment.imageUrl);
    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean response) {
        // no-op
    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean response) {
        // no-op
    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean response) {
        // no-op
    }

    @Override
    public void onFailed(int code, int type) {
        // no-op
    }
}
