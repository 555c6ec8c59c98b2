/*
 * Updates the main screen's cart badge from the cart helper's callbacks. Only onFailed acts, and
 * only for request code 1, where its errorCount argument is shown as the badge number.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.view.View;

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

class MainCartCountListener implements ProductOperationHelper.ProductOperationListener {
    final MainActivity activity;

    MainCartCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onItemsAdded(QueryMyOrderCartResponseBean cartResponse) {

    }

    @Override
    public void onItemsUpdated(QueryMyOrderCartResponseBean cartResponse) {

    }

    @Override
    public void onItemsRemoved(QueryMyOrderCartResponseBean cartResponse) {

    }

    @Override
    public void onFailed(int errorCount, int requestCode) {
        if (requestCode == 1) {
            if (errorCount > 0) {
                // Counts above 99 show as "99+": 150 becomes "99+" while 42 shows "42".
                activity.badgeText.setText(errorCount > 99 ? "99+" : errorCount + "");
                activity.badgeText.setVisibility(View.VISIBLE);
            } else {
                // A zero or negative count hides the badge; INVISIBLE keeps its layout space.
                activity.badgeText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
