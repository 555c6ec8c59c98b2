/*
 * Handles the recommended-shop response for the order-method view and hides loading in both
 * outcomes. On error it shows a toast with the returned message and tells the view's listener that
 * the time was cleared. On success with shop data, it saves the shop together with the address
 * passed at construction, which may be null.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean

// 推荐门店详情回调。
class ShopInfoCallback(
    private val listener: OrderMethodView,
    private val choiceReceiveAddressBean: ChoiceReceiveAddressBean?
) : ResponseCallback<DataResponse<ResShopMsgBean>>() {

    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
        OrderMethodView.baseViewOf(listener)?.hideLoading()
        ToastUtils.showShortToast("获取推荐门店失败：$message")
        // mListener is nullable, so with no listener attached the toast is the only visible
        // effect.
        listener.mListener?.onTimeCleared()
    }

    override fun onSuccess(data: DataResponse<ResShopMsgBean>) {
        OrderMethodView.baseViewOf(listener)?.hideLoading()
        val resShopMsgBean = data.data
        // A response whose data is null is treated as no recommended shop, not as an error.
        if (resShopMsgBean != null) {
            OrderMethodView.callSaveShopInfo(listener, resShopMsgBean, choiceReceiveAddressBean)
            return
        }
        // With no shop returned, the current one is dropped and the view shows its no-shop state
        // for the current mode.
        AppSession.getInstance().clearCurrentShop()
        if (OrderMethodView.isOutOf(listener)) {
            listener.setOutMsg()
        } else {
            listener.setSelfTakeMsg()
        }
    }
}
