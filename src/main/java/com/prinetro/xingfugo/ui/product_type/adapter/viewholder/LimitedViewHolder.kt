/*
 * Holds the timer bound to a row so a later bind can cancel it.
 */
package com.prinetro.xingfugo.ui.product_type.adapter.viewholder

import android.os.CountDownTimer
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class LimitedViewHolder(view: View) : BaseViewHolder(view) {
  // 用于存储每个 item 的计时器
  var timer: CountDownTimer? = null
}
