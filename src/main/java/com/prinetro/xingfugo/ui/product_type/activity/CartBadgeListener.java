/*
 * Keeps the cart count badge of ShopThemeActivity in step with cart operations; only onFailed does
 * any work, and the other callbacks are left empty.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.view.View;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

class CartBadgeListener implements ProductOperationHelper.ProductOperationListener{
    final ShopThemeActivity activity;

    CartBadgeListener(ShopThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean bean) {

    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean bean) {

    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean bean) {

    }

    @Override
    public void onFailed(int count, int tag) {
        // Counts above 99 show as "99+" (150 becomes "99+", 12 stays "12"); zero or less hides the
        // badge with INVISIBLE, which keeps its layout space.
        if (count > 0) {
            activity.cartCountView.setText(count > 99 ? "99+" : "" + count);
            activity.cartCountView.setVisibility(View.VISIBLE);
        } else {
            activity.cartCountView.setVisibility(View.INVISIBLE);
        }
    }
}
