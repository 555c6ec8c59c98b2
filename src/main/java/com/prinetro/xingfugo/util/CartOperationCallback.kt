/*
 * Dispatches the result of a single cart operation by optType. Both outcomes hide the loading
 * view, and errors toast the message. Success first posts LocalProductChangeEvent on the default
 * EventBus, then calls the listener method that matches optType, passing data.data, which may be
 * null.
 */
package com.prinetro.xingfugo.util

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.event.LocalProductChangeEvent
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean
import org.greenrobot.eventbus.EventBus

class CartOperationCallback(private val helper: ProductOperationHelper, private val optType: String) :
        ResponseCallback<DataResponse<QueryMyOrderCartResponseBean>>() {
    /**
     * The error path posts no event and calls no listener method.
     */
    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
        helper.baseView.hideLoading()
        ToastUtils.showShortToast(message ?: "")
    }

    override fun onSuccess(data: DataResponse<QueryMyOrderCartResponseBean>) {
        helper.baseView.hideLoading()
        // The event is posted before dispatch, so subscribers get it for every optType, matched or
        // not.
        EventBus.getDefault().post(LocalProductChangeEvent())
        // Add ("1") gets no cart data. Any optType outside 1 to 4 only hides loading and posts the
        // event.
        when (optType) {
            "1" -> helper.operationListener.onRequestStart()
            "2" -> helper.operationListener.onItemsUpdated(data.data)
            "3" -> helper.operationListener.onItemsRemoved(data.data)
            "4" -> helper.operationListener.onItemsAdded(data.data)
            else -> {
            }
        }
    }
}
