/*
 * Click handler for the circle-share row: calls onShareCircle when a listener is set, then
 * dismisses the dialog.
 */
package com.prinetro.xingfugo.widget

import android.view.View

internal class ShareWeChatCircleClickListener(
    private val dialog: ShareDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ShareDialog.getListener(dialog)?.onShareCircle()
        dialog.dismiss()
    }
}
