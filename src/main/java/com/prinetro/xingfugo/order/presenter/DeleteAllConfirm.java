/*
 * On confirm, walks every group in the cart adapter and collects each product with its full
 * quantity and checked state. It then sends them all in one updateCheckedList call for the current
 * tab.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

import java.util.ArrayList;

class DeleteAllConfirm extends CommonDialog.ClickListener {
    final ShoppingCartFragment owner;

    DeleteAllConfirm(ShoppingCartFragment shoppingCartFragment) {
        owner = shoppingCartFragment;
    }

    @Override
    public void onRightClick() {
        ArrayList<ProductOperationProductItem> items = new ArrayList<>();
        // An empty adapter or group simply adds nothing. The helper call below still goes out,
        // possibly with an empty list.
        if (!owner.productAdapter.getData().isEmpty()) {
            for (OrderCartProductAdapterBean bean : owner.productAdapter.getData()) {
                if (!bean.orderCartProductList.isEmpty()) {
                    for (OrderCartProduct orderCartProduct : bean.orderCartProductList) {
                        items.add(new ProductOperationProductItem(orderCartProduct.getProductItemNo(), orderCartProduct.getQuantity(), orderCartProduct.getChecked()));
                    }
                }
            }
        }
        owner.operationHelper.updateCheckedList(Long.valueOf(owner.selectedTabType), owner.getCurrentTabProducts(), items);
    }
}
