/*
 * Turns taps in the cart list into calls on the fragment's operation helper. Every helper call
 * passes the selected tab type and that tab's products. Deletions first show a CommonDialog, and
 * its confirm listener (DeleteProductConfirm, UpdateQuantityConfirm or DeleteBeanConfirm) makes
 * the call on the right button. Plus, check and select-all taps call the helper at once. Promotion
 * taps open the fragment's shared SelectActivityDialog, wired to an ActivityChoiceHandler.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ShoppingCartOneLevelAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;
import com.prinetro.xingfugo.util.ProductOperationProductCheckedItem;
import com.prinetro.xingfugo.util.ProductOperationProductItem;
import com.prinetro.xingfugo.widget.SelectActivityDialog;

import java.util.ArrayList;
import java.util.List;

class CartItemHandler implements ShoppingCartOneLevelAdapter.OnCartGroupListener {
    final ShoppingCartFragment owner;

    CartItemHandler(ShoppingCartFragment shoppingCartFragment) {
        owner = shoppingCartFragment;
    }

    @Override
    public void onProductDetailClick(int pos, OrderCartProduct product) {
        // At quantity 1, a further -1 would empty the line, so the user confirms deletion first.
        // At quantity 3, the item is sent with -1 straight away.
        if (product.getQuantity() == 1) {
            CommonDialog commonDialog = CommonDialog.create(owner.context, "确定删除该商品吗？");
            commonDialog.setListener(new DeleteProductConfirm(this, product));
            commonDialog.show();
        } else {
            owner.operationHelper.applyPromotion(Long.valueOf(owner.selectedTabType), owner.getCurrentTabProducts(), new ProductOperationProductItem(product.getProductItemNo(), -1, product.getChecked()));
        }
    }

    @Override
    public void onCheckClick(int pos, OrderCartProduct orderCartProduct) {
        // Flips the checked flag: 1 becomes 0, and any other value, including 0, becomes 1.
        owner.operationHelper.updateChecked(Long.valueOf(owner.selectedTabType), owner.getCurrentTabProducts(), new ProductOperationProductCheckedItem(orderCartProduct.getProductItemNo(), orderCartProduct.getChecked() == 1 ? 0 : 1));
    }

    @Override
    public void onActivityClick(OrderCartProductAdapterBean bean) {
        // Without an activity list there is nothing to choose from, so only a toast appears.
        if (bean.activityList == null) {
            ToastUtils.showShortToast("暂无活动");
            return;
        }
        // The dialog is built on first use and later reused with fresh data, which is why other
        // code must null-check it.
        if (owner.selectActivityDialog == null)
            owner.selectActivityDialog = new SelectActivityDialog(owner.getContext(), bean);
        else owner.selectActivityDialog.setData(bean);
        owner.selectActivityDialog.show();
        // A new ActivityChoiceHandler is installed on each tap, replacing the one set before.
        owner.selectActivityDialog.setListener(new ActivityChoiceHandler(this));
    }

    @Override
    public void onRemoveClick(int pos, OrderCartProduct product) {
        // The confirmation goes to UpdateQuantityConfirm, which removes the product's whole
        // quantity instead of stepping it down by one.
        CommonDialog commonDialog = CommonDialog.create(owner.context, "确定删除该商品吗？");
        commonDialog.setListener(new UpdateQuantityConfirm(this, product));
        commonDialog.show();
    }

    @Override
    public void onMinusClick(int pos, OrderCartProduct orderCartProduct) {

    }

    @Override
    public void onPlusClick(int pos, OrderCartProduct product) {
        // Sends quantity 1 for this item and keeps its current checked state.
        owner.operationHelper.applyPromotion(Long.valueOf(owner.selectedTabType), owner.getCurrentTabProducts(), new ProductOperationProductItem(product.getProductItemNo(), 1, product.getChecked()));
    }

    @Override
    public void onGroupEditClick(OrderCartProductAdapterBean bean) {
        CommonDialog commonDialog = CommonDialog.create(owner.context, "确定删除该商品吗？");
        // DeleteBeanConfirm removes every product in the group at once after confirmation.
        commonDialog.setListener(new DeleteBeanConfirm(this, bean));
        commonDialog.show();
    }

    @Override
    public void onSelectAllClick(OrderCartProductAdapterBean bean) {
        // toggle: uncheck all when the group is already fully checked
        int value = (bean.type == 1 ? owner.activityProductsAllChecked : owner.normalProductsAllChecked) ? 0 : 1;
        // Worked case: if a type 1 group is fully checked, value is 0 and every product in it is
        // sent unchecked. Any other type is judged by normalProductsAllChecked.
        List<ProductOperationProductCheckedItem> items = new ArrayList<>();
        for (OrderCartProduct product : bean.orderCartProductList) {
            items.add(new ProductOperationProductCheckedItem(product.getProductItemNo(), value));
        }
        owner.operationHelper.updateChecked(Long.valueOf(owner.selectedTabType), owner.getCurrentTabProducts(), items);
    }
}
