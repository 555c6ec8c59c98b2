/*
 * Dialog click callback: the left button makes the view run its locate-from-address step, and the
 * right button does nothing.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.widgetlib.dialog.CommonDialog

// 弹窗取消点击回调。
class DialogCancelListener(
    private val listener: OrderMethodView
) : CommonDialog.ClickListener() {

    override fun onLeftClick() {
        OrderMethodView.callLocateFromAddress(listener)
    }

    override fun onRightClick() {
    }
}
