/*
 * Turns taps on cart groups and products into cart operations for ShoppingCartToFormThemeActivity.
 * Quantity, check and delete actions go through the screen's productOperationHelper, each with
 * selectedType and the current promotion list. Deletions first show a confirm dialog, and its
 * right button is handled by a separate listener that holds this one. Activity taps open the
 * shared SelectActivityDialog, and a selection there is handled by ActivityListPopupListener.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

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

class ShoppingCartItemActionListener implements ShoppingCartOneLevelAdapter.OnCartGroupListener {
    final ShoppingCartToFormThemeActivity activity;

    ShoppingCartItemActionListener(ShoppingCartToFormThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailClick(int position, OrderCartProduct bean) {
        // This acts as the decrease action. At quantity 1 the same -1 request is sent only after
        // the user confirms through ReduceProductConfirmListener. At any other quantity, such as
        // 3, -1 goes straight to applyPromotion.
        if (bean.getQuantity() == 1) {//数量等于1弹窗
            CommonDialog commonDialog = CommonDialog.create(activity.context, "确定删除该商品吗？");
            commonDialog.setListener(new ReduceProductConfirmListener(this, bean));
            commonDialog.show();
        } else {
            activity.productOperationHelper.applyPromotion(Long.valueOf(activity.selectedType), activity.getCurrentPromotionList(), new ProductOperationProductItem(bean.getProductItemNo(),
                    -1, bean.getChecked()));
        }
    }

    @Override
    public void onMinusClick(int position, OrderCartProduct bean) {
    }

    @Override
    public void onPlusClick(int position, OrderCartProduct bean) {
        // A quantity value of 1 is the counterpart of the -1 sent on decrease.
        activity.productOperationHelper.applyPromotion(Long.valueOf(activity.selectedType), activity.getCurrentPromotionList(), new ProductOperationProductItem(bean.getProductItemNo(),
                1, bean.getChecked()));
    }

    @Override
    public void onRemoveClick(int position, OrderCartProduct bean) {
        CommonDialog commonDialog = CommonDialog.create(activity.context, "确定删除该商品吗？");
        commonDialog.setListener(new RemoveProductConfirmListener(this, bean));
        commonDialog.show();
    }

    @Override
    public void onCheckClick(int position, OrderCartProduct bean) {
        // Toggles the checked flag: 1 sends 0, and any other value, 0 included, sends 1.
        activity.productOperationHelper.updateChecked(Long.valueOf(activity.selectedType), activity.getCurrentPromotionList(), new ProductOperationProductCheckedItem(bean.getProductItemNo(),
                bean.getChecked() == 1 ? 0 : 1));
    }

    @Override
    public void onActivityClick(OrderCartProductAdapterBean bean) {
        // A null list shows a toast; an empty list still opens the dialog.
        if (bean.activityList == null) {
            ToastUtils.showShortToast("暂无活动");
            return;
        }
        // The dialog is created once per screen and reused with new data on later taps.
        if (activity.selectActivityDialog == null) {
            activity.selectActivityDialog = new SelectActivityDialog(activity, bean);
        } else {
            activity.selectActivityDialog.setData(bean);
        }
        activity.selectActivityDialog.show();


        // A new listener is set on every tap and replaces the previous one.
        activity.selectActivityDialog.setListener(new ActivityListPopupListener(this));
    }

    @Override
    public void onGroupEditClick(OrderCartProductAdapterBean bean) {
        CommonDialog commonDialog = CommonDialog.create(activity.context, "确定删除该商品吗？");
        // Confirming sends every product in the group, with its quantity, to updateCheckedList.
        commonDialog.setListener(new RemoveCheckedProductsConfirmListener(this, bean));
        commonDialog.show();
    }

    @Override
    public void onSelectAllClick(OrderCartProductAdapterBean bean) {
        // The new state comes from the screen-wide promoGroupChecked flag, not from this group's
        // items. When the flag is true every product in the group is set to 0, and when false
        // every product is set to 1.
        int checkState = activity.promoGroupChecked ? 0 : 1;
        List<ProductOperationProductCheckedItem> productOperationProductCheckedItems = new ArrayList<>();
        for (OrderCartProduct orderCartProduct : bean.orderCartProductList) {
            productOperationProductCheckedItems.add(new ProductOperationProductCheckedItem(orderCartProduct.getProductItemNo(), checkState));
        }
        activity.productOperationHelper.updateChecked(Long.valueOf(activity.selectedType), activity.getCurrentPromotionList(),productOperationProductCheckedItems);
    }
}
