/*
 * Reacts to cart operations on ProductDetailActivity: a started add request triggers a cart
 * refresh tagged 3 plus an added-to-cart toast, and the count that comes back through onFailed
 * updates the badge.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.view.View;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;

class CartCountListener implements ProductOperationHelper.ProductOperationListener{
    final ProductDetailActivity activity;

    CartCountListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        activity.operationHelper.refreshCart(3,false);
        ToastUtils.showShortToast("商品已加入购物车");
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

    /**
     * Only tag 3, the one onRequestStart passes to refreshCart, touches the badge; above 99 reads
     * "99+", and zero or less hides it but keeps its space.
     */
    @Override
    public void onFailed(int count, int type) {
        // 购物车请求更新
        if (type == 3){
            if (count > 0) {
                activity.cartCountView.setText(count > 99 ? "99+" : "" + count);
                activity.cartCountView.setVisibility(View.VISIBLE);
            } else {
                activity.cartCountView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
