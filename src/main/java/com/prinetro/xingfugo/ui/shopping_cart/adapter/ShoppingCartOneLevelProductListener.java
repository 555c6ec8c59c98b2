/*
 * Bridges the inner product adapter to the outer group adapter. Each product callback is passed on
 * unchanged, with the same position and product, to the OnCartGroupListener that the given
 * ShoppingCartOneLevelAdapter holds at that moment. The outer listener is read on every call
 * rather than copied at construction, so a listener set later still receives events. The positions
 * it passes are indexes within one group's nested product list, not within the outer list.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;

class ShoppingCartOneLevelProductListener implements ShoppingCartShopLevelAdapter.OnCartItemListener {

   final ShoppingCartOneLevelAdapter oneLevelAdapter;

    ShoppingCartOneLevelProductListener(ShoppingCartOneLevelAdapter oneLevelAdapter) {
        this.oneLevelAdapter = oneLevelAdapter;
    }

    @Override
    public void onProductDetailClick(int position, OrderCartProduct orderCartProduct) {
        oneLevelAdapter.listener.onProductDetailClick(position,orderCartProduct);
    }

    @Override
    public void onCheckClick(int position, OrderCartProduct shoppingCartProduct) {
        oneLevelAdapter.listener.onCheckClick(position,shoppingCartProduct);
    }

    @Override
    public void onMinusClick(int position, OrderCartProduct shoppingCartProduct) {
        oneLevelAdapter.listener.onMinusClick(position,shoppingCartProduct);
    }

    @Override
    public void onRemoveClick(int position, OrderCartProduct shoppingCartProduct) {
        oneLevelAdapter.listener.onRemoveClick(position,shoppingCartProduct);
    }

    @Override
    public void onPlusClick(int position, OrderCartProduct shoppingCartProduct) {
        oneLevelAdapter.listener.onPlusClick(position,shoppingCartProduct);
    }
}
