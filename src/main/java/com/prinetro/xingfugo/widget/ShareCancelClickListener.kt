/*
 * Click handler that only dismisses the share dialog, without calling its listener.
 */
package com.prinetro.xingfugo.widget

import android.view.View

internal class ShareCancelClickListener(
    private val dialog: ShareDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
