/*
 * Click handler that asks the order-method view for shop times on the current day, formatted as
 * year-month-day.
 */
package com.prinetro.xingfugo.widget

import android.view.View
import com.prinetro.baselib.utils.DateUtils

internal class ClickSetTodayListener(
    private val view: OrderMethodView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val date = DateUtils.formatNow("yyyy-MM-dd")
        view.requestShopTime(date)
    }
}
