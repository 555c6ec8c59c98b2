package com.prinetro.xingfugo.widget

import android.view.View

internal class ClickShowTimeAltListener(
    private val view: OrderMethodView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Same action as ClickShowTimeListener: locate from the chosen address.
        OrderMethodView.callLocateFromAddress(view)
    }
}
