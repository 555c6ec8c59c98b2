/*
 * Turns OrderMethodView changes into ShopThemeActivity updates: shop and address problems show the
 * error view held as the loading view's custom view, while a changed order state reloads theme
 * types and refreshes the cart with tag 4.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import com.prinetro.xingfugo.widget.OrderMethodView;

class OrderMethodListener2 implements OrderMethodView.OrderMethodListener{
    final ShopThemeActivity activity;

    OrderMethodListener2(ShopThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOutStateChanged(boolean outState) {
        activity.orderMethodErrorView.showShopError(outState);
        activity.loadingView.showCustomView();
    }

    @Override
    public void onOrderStateChanged(boolean outState) {
        activity.requestThemeTypes();
        // 同步购物车
        activity.operationHelper.refreshCart(4,false);
    }

    @Override
    public void onSelfTakeChanged(boolean selfTake) {
        activity.orderMethodErrorView.showNoAddressPermission(selfTake);
        activity.loadingView.showCustomView();
    }

    @Override
    public void onLocationRefresh() {

    }

    @Override
    public void onTimeCleared() {
        // A cleared time puts the page back into its loading state.
        activity.loadingView.showLoading();
    }
}
