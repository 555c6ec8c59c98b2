/*
 * Confirm listener behind the cart's remove button. On the right button it calls removeItems for
 * the held product with its full quantity and checked state, for the current tab. The fragment is
 * reached as owner.owner.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

class UpdateQuantityConfirm extends CommonDialog.ClickListener {
    final CartItemHandler owner;
    final OrderCartProduct product;

    UpdateQuantityConfirm(CartItemHandler cartItemHandler, OrderCartProduct orderCartProduct) {
        owner = cartItemHandler;
        product = orderCartProduct;
    }

    @Override
    public void onRightClick() {
        owner.owner.operationHelper.removeItems(Long.valueOf(owner.owner.selectedTabType), owner.owner.getCurrentTabProducts(), new ProductOperationProductItem(product.getProductItemNo(), product.getQuantity(), product.getChecked()));
    }
}
