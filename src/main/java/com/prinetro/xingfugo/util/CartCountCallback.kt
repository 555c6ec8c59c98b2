/*
 * Turns a cart query reply into a total quantity for one position. Loading is hidden only when the
 * caller asked for it, and errors are toasted. Success sums the product quantities of every group
 * except type 4, then hands the total and the position to operationListener.onFailed.
 */
package com.prinetro.xingfugo.util

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean

class CartCountCallback(private val helper: ProductOperationHelper, private val showLoading: Boolean, private val position: Int) :
        ResponseCallback<DataResponse<QueryMyOrderCartResponseBean>>() {
    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
        if (showLoading) {
            helper.baseView.hideLoading()
        }
        ToastUtils.showShortToast(message ?: "")
    }

    override fun onSuccess(data: DataResponse<QueryMyOrderCartResponseBean>) {
        if (showLoading) {
            helper.baseView.hideLoading()
        }
        // Stays 0 when the response carries no data, so an empty cart reports 0.
        var count = 0
        data.data?.let {
            for (itemX in it.orderCartItemList) {
                // items of type 4 are left out of the count
                if (itemX.type != 4) {
                    for (productItem in itemX.orderCartList) {
                        // Example: a type 1 group with quantities 2 and 3 plus a type 4 group with
                        // 5 gives a count of 5.
                        count += productItem.quantity
                    }
                }
            }
        }
        // Success reports only through this call, with the count and the position given at
        // construction.
        helper.operationListener.onFailed(count, position)
    }
}
