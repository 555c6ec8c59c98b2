/*
 * Takes the products read from the local store, copies unitPrice from the matching order item onto
 * each matched row and saves those rows back in one ProductRepository.saveProducts call,
 * registered with the view through addDisposable. Rows are matched by productItemNo, and a read
 * error only shows a toast.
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

final class OrderBalanceProductPriceCallback extends ListCallback<DatabaseProductBean> {

    final List<OrderBalanceBean.OrderItem> items;
    final BaseView callback;

    OrderBalanceProductPriceCallback(List<OrderBalanceBean.OrderItem> items, BaseView callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(List<DatabaseProductBean> result) {
        // Nothing read means nothing to update, so no save is started.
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

                if (productBean.productItemNo == null && item.productItemNo == null) {
                    // Two null productItemNo values count as a match here too, and the order's
                    // price overwrites the stored one.
                    productBean.unitPrice = item.unitPrice;
                    beans.add(productBean);
                    break;
                }

                if (productBean.productItemNo != null
                        && productBean.productItemNo.equals(item.productItemNo)) {
                    // E.g. a stored row priced 1300 whose order item carries unitPrice 1250 is
                    // saved with 1250; the break keeps each row from being added twice.
                    productBean.unitPrice = item.unitPrice;
                    beans.add(productBean);
                    break;
                }
            }
        }

        if (beans.size() > 0) {
            callback.addDisposable(ProductRepository.saveProducts(beans, null));
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShortToast(error);
    }
}
