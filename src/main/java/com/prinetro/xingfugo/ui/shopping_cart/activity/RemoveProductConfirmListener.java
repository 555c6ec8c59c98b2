/*
 * Confirm handler for the single-product delete dialog opened by onRemoveClick. The right button
 * sends removeItems for that product with its full current quantity and checked flag, using the
 * screen's selectedType and current promotion list. The left button is not handled here.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

class RemoveProductConfirmListener extends CommonDialog.ClickListener {
    final ShoppingCartItemActionListener parentListener;
    final OrderCartProduct product;

    RemoveProductConfirmListener(ShoppingCartItemActionListener parentListener, OrderCartProduct product) {
        this.parentListener = parentListener;
        this.product = product;
    }

    @Override
    public void onRightClick() {
        parentListener.activity.productOperationHelper.removeItems(Long.valueOf(parentListener.activity.selectedType), parentListener.activity.getCurrentPromotionList(),
                new ProductOperationProductItem(product.getProductItemNo(),
                        product.getQuantity(), product.getChecked()));
    }
}
