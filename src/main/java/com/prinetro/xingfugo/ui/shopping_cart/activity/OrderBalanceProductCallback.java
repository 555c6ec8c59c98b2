/*
 * Takes the products read from the local store and deletes every row that matches an item of the
 * order. The matched rows are collected first and removed in one ProductRepository.deleteProducts
 * call, whose disposable is registered with the view through addDisposable. A read error only
 * shows a toast.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.database.callback.ListCallback;
import com.prinetro.xingfugo.database.repository.ProductRepository;
import com.prinetro.xingfugo.ui.shopping_cart.bean.DatabaseProductBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;

import java.util.ArrayList;
import java.util.List;

final class OrderBalanceProductCallback extends ListCallback<DatabaseProductBean> {

    final List<OrderBalanceBean.OrderItem> items;
    final BaseView callback;

    OrderBalanceProductCallback(List<OrderBalanceBean.OrderItem> items, BaseView callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(List<DatabaseProductBean> result) {
        // A null or empty result leaves nothing to match, so no delete is started.
        if (result == null || result.size() == 0) {
            return;
        }

        List<DatabaseProductBean> beans = new ArrayList<>();
        for (DatabaseProductBean productBean : result) {
            if (productBean == null) {
                continue;
            }
            for (OrderBalanceBean.OrderItem item : items) {
                if (item == null) {
                    continue;
                }

                // Two null productItemNo values count as a match, so such a stored row is deleted
                // too.
                if (productBean.productItemNo == null && item.productItemNo == null) {
                    beans.add(productBean);
                    // The break makes each stored row be added once, even if several order items
                    // match it.
                    break;
                }

                if (productBean.productItemNo != null
                        && productBean.productItemNo.equals(item.productItemNo)) {
                    beans.add(productBean);
                    break;
                }
            }
        }

        if (beans.size() > 0) {
            callback.addDisposable(ProductRepository.deleteProducts(beans, null));
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShortToast(error);
    }
}
