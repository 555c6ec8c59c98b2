/*
 * Confirm listener for deleting a whole group. On the right button it lists each product of the
 * held group with its quantity and checked state. It sends them through updateCheckedList for the
 * current tab, reaching the fragment as owner.owner.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

import java.util.ArrayList;
import java.util.List;

class DeleteBeanConfirm extends CommonDialog.ClickListener {
    final CartItemHandler owner;
    /**
     * The group is captured when the dialog is created. Its product list is read only on confirm,
     * so the call reflects the list as it stands at that moment.
     */
    final OrderCartProductAdapterBean bean;

    DeleteBeanConfirm(CartItemHandler cartItemHandler, OrderCartProductAdapterBean orderCartProductAdapterBean) {
        owner = cartItemHandler;
        bean = orderCartProductAdapterBean;
    }

    @Override
    public void onRightClick() {
        List<ProductOperationProductItem> items = new ArrayList<>();
        for (OrderCartProduct product : bean.orderCartProductList) {
            items.add(new ProductOperationProductItem(product.getProductItemNo(), product.getQuantity(), product.getChecked()));
        }
        owner.owner.operationHelper.updateCheckedList(Long.valueOf(owner.owner.selectedTabType), owner.owner.getCurrentTabProducts(), items);
    }
}
