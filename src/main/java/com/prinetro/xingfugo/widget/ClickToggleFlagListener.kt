/*
 * Click handler that flips the view's delivery mode by reading isOutOf and applying the opposite
 * value.
 */
package com.prinetro.xingfugo.widget

import android.view.View

internal class ClickToggleFlagListener(
    private val view: OrderMethodView
) : View.OnClickListener {

    override fun onClick(v: View) {
        OrderMethodView.applyDeliveryMethod(
            view,
            !OrderMethodView.isOutOf(view)
        )
    }
}
