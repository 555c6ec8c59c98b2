/*
 * Turns order-method changes reported by OrderMethodView into updates on ProductTypeFragment. A
 * delivery-mode or self-take change shows the matching state in the order-method error view and
 * switches the loading view to its custom content. An order-state change reloads the product list,
 * and cleared time puts the loading view back into its loading state. Location refreshes are
 * ignored.
 */
package com.prinetro.xingfugo.producttype.view;

import com.prinetro.xingfugo.widget.OrderMethodView;

class ProductTypeOrderMethodListener implements OrderMethodView.OrderMethodListener {

    final ProductTypeFragment fragment;

    ProductTypeOrderMethodListener(ProductTypeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 配送方式 外卖和自提 选择配送方式
     */
    @Override
    public void onOutStateChanged(boolean isOut) {
        // The error view is set up for the new state before the loading view switches to show it.
        fragment.orderMethodErrorView.showShopError(isOut);
        fragment.loadingView.showCustomView();
    }

    /**
     * 外卖 自提点变更
     * 刷新商品列表
     */
    @Override
    public void onOrderStateChanged(boolean reachStore) {
        fragment.refreshProductList();
    }

    @Override
    public void onSelfTakeChanged(boolean isInSelfTakeRange) {
        fragment.orderMethodErrorView.showNoAddressPermission(isInSelfTakeRange);
        fragment.loadingView.showCustomView();
    }

    @Override
    public void onTimeCleared() {
        fragment.loadingView.showLoading();
    }

    @Override
    public void onLocationRefresh() {
    }
}
