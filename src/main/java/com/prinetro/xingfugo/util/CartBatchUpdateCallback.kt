/*
 * Handles the reply to a cart batch operation. Both outcomes hide the loading view on the helper's
 * baseView, and errors show their message as a short toast. Success posts a
 * LocalProductChangeEvent on the default EventBus and, only for optType "2", passes the returned
 * cart to onItemsUpdated.
 */
package com.prinetro.xingfugo.util

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.event.LocalProductChangeEvent
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean
import org.greenrobot.eventbus.EventBus

class CartBatchUpdateCallback(private val helper: ProductOperationHelper, private val optType: String) :
        ResponseCallback<DataResponse<QueryMyOrderCartResponseBean>>() {
    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
        helper.baseView.hideLoading()
        // A null message shows an empty toast.
        ToastUtils.showShortToast(message ?: "")
    }

    override fun onSuccess(data: DataResponse<QueryMyOrderCartResponseBean>?) {
        helper.baseView.hideLoading()
        EventBus.getDefault().post(LocalProductChangeEvent())
        // Any other optType gets only the event; for "2" the response object must be non-null,
        // since data!! throws on null.
        when (optType) {
            "2" -> helper.operationListener.onItemsUpdated(data!!.data)
            else -> {
            }
        }
    }
}
