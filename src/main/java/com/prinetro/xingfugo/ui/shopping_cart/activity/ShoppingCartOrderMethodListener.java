/*
 * Reacts to order method changes from OrderMethodView by switching between the cart content and
 * the error view. While the order method view is visible, the cart is shown and reloaded. An
 * out-of-range change or a self-take change shows the error view instead. A location refresh
 * closes any open activity dialog and requests the cart again.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.view.View;

import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.widget.OrderMethodView;

/**
 * 接收配送方式
 */
class ShoppingCartOrderMethodListener implements OrderMethodView.OrderMethodListener {
    final ShoppingCartToFormThemeActivity activity;

    ShoppingCartOrderMethodListener(ShoppingCartToFormThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderStateChanged(boolean buttonClick) {
        if (activity.orderMethodView.getMIsVisibility()) {
            activity.cartBottomLayout.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.VISIBLE);

            Long currentId = AppSession.getInstance().getCurrentShopId();
            // The promotion is cleared only when both ids are known and differ. If either is null,
            // the previous promotion is kept for the reload.
            if (currentId != null && activity.addressId != null && !activity.addressId.equals(currentId)) {
                // 清空活动记录
                activity.setCurrentPromotion(null);
            }
            activity.loadOrRefresh();
        }
    }

    @Override
    public void onOutStateChanged(boolean isOut) {
        activity.errorView.showShopError(isOut);
        // The bottom bar and the content are hidden, so only the custom error view is visible.
        activity.loadingView.showCustomView();
        activity.cartBottomLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);

    }

    @Override
    public void onLocationRefresh() {
        // A dialog left open after a location refresh would show activities from before the cart
        // reload.
        if (activity.selectActivityDialog != null && activity.selectActivityDialog.isShowing()) {
            activity.selectActivityDialog.dismiss();
        }
        activity.requestCart();
    }

    @Override
    public void onSelfTakeChanged(boolean isSuccess) {
        activity.errorView.showNoAddressPermission(isSuccess);
        activity.loadingView.showCustomView();
    }

    @Override
    public void onTimeCleared() {
        activity.loadingView.showLoading();
    }


}
