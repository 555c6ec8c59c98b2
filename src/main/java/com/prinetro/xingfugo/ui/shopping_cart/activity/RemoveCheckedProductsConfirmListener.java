/*
 * Handles the confirm button of the group delete dialog opened by onGroupEditClick. It copies
 * every product in the group into an operation item holding the product's item number, current
 * quantity and checked flag. It then sends the whole list to updateCheckedList with the screen's
 * selectedType and current promotion list.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

import java.util.ArrayList;
import java.util.List;

class RemoveCheckedProductsConfirmListener extends CommonDialog.ClickListener {
    final ShoppingCartItemActionListener parentListener;
    final OrderCartProductAdapterBean bean;

    RemoveCheckedProductsConfirmListener(ShoppingCartItemActionListener parentListener, OrderCartProductAdapterBean bean) {
        this.parentListener = parentListener;
        this.bean = bean;
    }

    @Override
    public void onRightClick() {
        // An empty group yields an empty list, which is still passed to updateCheckedList.
        List<ProductOperationProductItem> productOperationProductItems = new ArrayList<>();
        // Items keep the group's product order, and each product adds exactly one item, so three
        // products give a three-item list.
        for (OrderCartProduct orderCartProduct : bean.orderCartProductList) {
            productOperationProductItems.add(new ProductOperationProductItem(orderCartProduct.getProductItemNo(),
                    orderCartProduct.getQuantity(), orderCartProduct.getChecked()));
        }
        parentListener.activity.productOperationHelper.updateCheckedList(Long.valueOf(parentListener.activity.selectedType), parentListener.activity.getCurrentPromotionList(),
                productOperationProductItems);
    }
}
