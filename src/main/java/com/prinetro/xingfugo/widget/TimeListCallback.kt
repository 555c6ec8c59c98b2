/*
 * Handles the available-time response for the order-method view and hides loading on both success
 * and error. Each returned TimeToCart becomes a Time with its start and end copied and enabled set
 * to 1. The resulting list is then passed to the view's time dialog.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.ListResponse
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time
import com.prinetro.widgetlib.dialog.choice_time_dialog.TimeToCart

// 可选时间列表回调。
class TimeListCallback(
    private val listener: OrderMethodView
) : ResponseCallback<ListResponse<TimeToCart>>() {

    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
        OrderMethodView.baseViewOf(listener)?.hideLoading()
        ToastUtils.showShortToast("获取时间失败：$message")
    }

    override fun onSuccess(data: ListResponse<TimeToCart>) {
        OrderMethodView.baseViewOf(listener)?.hideLoading()

        val rawTimeList = data.data
        if (rawTimeList != null) {
            val timeList = ArrayList<Time>()
            if (rawTimeList.isNotEmpty()) {
                for (timeToCart in rawTimeList) {
                    val time = Time()
                    time.startTime = timeToCart.startTime
                    time.endTime = timeToCart.endTime
                    time.enabled = 1
                    timeList.add(time)
                }
            }
            // An empty list from the server still opens the dialog with no times; only a null list
            // gives the not-found toast.
            OrderMethodView.callShowTimeDialog(listener, timeList)
        } else {
            ToastUtils.showShortToast("没有找到可修改的时间")
        }
    }
}
