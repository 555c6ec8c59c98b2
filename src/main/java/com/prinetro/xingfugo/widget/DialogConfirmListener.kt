/*
 * Dialog click callback whose right button sets the view's out flag to true. It then clears
 * account state, updates the tab state and reloads data by type, in that order.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.widgetlib.dialog.CommonDialog

// 弹窗确认点击回调。
class DialogConfirmListener(
    private val listener: OrderMethodView
) : CommonDialog.ClickListener() {

    override fun onRightClick() {
        OrderMethodView.setIsOut(listener, true)
        OrderMethodView.callClearAccountState(listener)
        OrderMethodView.callUpdateTabState(listener)
        OrderMethodView.callGetDataByType(listener)
    }
}
