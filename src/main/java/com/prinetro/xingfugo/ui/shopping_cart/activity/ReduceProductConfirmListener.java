/*
 * Confirm handler for decreasing a product whose quantity is 1. The right button sends
 * applyPromotion for that product with a quantity value of -1, the same call the plus button makes
 * with 1, using the screen's selectedType and current promotion list. Only the right button is
 * handled.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

class ReduceProductConfirmListener extends CommonDialog.ClickListener {
    final ShoppingCartItemActionListener parentListener;
    final OrderCartProduct product;

    ReduceProductConfirmListener(ShoppingCartItemActionListener parentListener, OrderCartProduct product) {
        this.parentListener = parentListener;
        this.product = product;
    }

    @Override
    public void onRightClick() {
        parentListener.activity.productOperationHelper.applyPromotion(Long.valueOf(parentListener.activity.selectedType), parentListener.activity.getCurrentPromotionList(),
                new ProductOperationProductItem(product.getProductItemNo(), -1, product.getChecked()));
    }
}
