/*
 * Runnable that refreshes the view's order info with the loading indicator shown.
 */
package com.prinetro.xingfugo.widget

internal class DelayedRefreshRunnable(
    private val view: OrderMethodView
) : Runnable {

    override fun run() {
        OrderMethodView.refreshOrderInfo(view, showLoading = true)
    }
}
