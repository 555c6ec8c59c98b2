/*
 * Receives a count from a database lookup for an order item and adds that item to the cart through
 * ProductRepository. The quantity is trimmed when the combined count would pass 99, and the write
 * reports back to QuantityUpdateCallback.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.database.callback.ResultCallback;
import com.prinetro.xingfugo.database.repository.ProductRepository;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;

class QuantityChangeCallback extends ResultCallback<Integer> {

    final OrderDetailsActivity activity;

    final OrderDetailsBean.OrderItemListBean orderItem;

    QuantityChangeCallback(OrderDetailsActivity activity, OrderDetailsBean.OrderItemListBean orderItem) {
        this.activity = activity;
        this.orderItem = orderItem;
    }

    @Override
    public void onResult(Integer result) {
        int quantity = orderItem.quantity;
        // 购物车中同一商品数量上限为 99
        if (result != null && (quantity + result) > 99) {
            quantity = 99 - result;
        }
        activity.addDisposable(ProductRepository.addProduct(activity.presenter.getOrderDetails().shopId,
                orderItem.propertiesIndb, orderItem.unitPrice, quantity, true, orderItem.imageUrl, orderItem.productName,
                orderItem.deliveryStatus, orderItem.productItemNo, new QuantityUpdateCallback(this)));

    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showShortToast(errorMessage);
    }

}
