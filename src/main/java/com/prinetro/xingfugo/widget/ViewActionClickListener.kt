/*
 * Click handler that calls openReceiveAddress on the order-method view.
 */
package com.prinetro.xingfugo.widget

import android.view.View

internal class ViewActionClickListener(
    private val view: OrderMethodView
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.openReceiveAddress()
    }
}
