/*
 * Confirm listener for removing a product whose quantity is 1. On the right button it issues the
 * same applyPromotion call with -1 that CartItemHandler sends directly for larger quantities.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

class DeleteProductConfirm extends CommonDialog.ClickListener {
    final CartItemHandler owner;
    final OrderCartProduct product;
    DeleteProductConfirm(CartItemHandler cartItemHandler, OrderCartProduct orderCartProduct) {
        owner = cartItemHandler;
        product = orderCartProduct;
    }

    @Override
    public void onRightClick() {
        owner.owner.operationHelper.applyPromotion(Long.valueOf(owner.owner.selectedTabType), owner.owner.getCurrentTabProducts(), new ProductOperationProductItem(product.getProductItemNo(), -1, product.getChecked()));
    }
}
