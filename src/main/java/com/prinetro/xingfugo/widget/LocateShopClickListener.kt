/*
 * Click handler that makes the order-method view run its locate-from-address step.
 */
package com.prinetro.xingfugo.widget

import android.view.View

internal class LocateShopClickListener(
    private val view: OrderMethodView
) : View.OnClickListener {

    override fun onClick(v: View) {
        OrderMethodView.callLocateFromAddress(view)
    }
}
