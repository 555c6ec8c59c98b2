/*
 * Drives one row's countdown label. Each tick writes either "距结束" or "距开始" plus the remaining
 * time, using the same type check that chose the target time. Reaching zero, through the tick text
 * or through onFinish, notifies the adapter's finishListener at most once per instance.
 */
package com.prinetro.xingfugo.ui.product_type.adapter

import android.os.CountDownTimer
import com.prinetro.baselib.utils.DateUtils
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.ui.product_type.adapter.viewholder.LimitedViewHolder
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean
import java.text.MessageFormat

// 自定义 CountDownTimer
class SpikeCountDownTimer(
  private val viewHolder: LimitedViewHolder,
  private val millisInFutures: Long,
  countDownInterval: Long,
  inter: Long,
  private val finishListener: ShopLimitedSpikeAdapter,
  private val bean: SeckillBean.SeckillActivityListBean?,
  private val viewHolders: LimitedViewHolder
) : CountDownTimer(countDownInterval, inter) {

  /**
   * Needed because onFinish can run from onTick and again when the base timer finishes.
   */
  private var finishNotified = false

  /**
   * The finish callback and the zero label come from the tick whose formatted text reads 00:00:00,
   * or from onFinish when no such tick arrives; the callback fires only once.
   */
  override fun onTick(millisUntilFinished: Long) {
    val countdownText: String = DateUtils.formatDuration(millisUntilFinished)
    if (countdownText == "00:00:00") {
      onFinish()
    }else{
      // The text is formatted once for the comparison and again inside the message.
      viewHolder.setText(R.id.tv_countdown,MessageFormat.format(if (bean?.type.equals("SECKILLACTIVITYLIST")) {
        "距结束 {0}"
      }else{
        "距开始 {0}"
      }, DateUtils.formatDuration(millisUntilFinished)))

    }
  }

  override fun onFinish() {
    if (!finishNotified) {
      finishNotified = true
      finishListener.finishListener?.onCountdownFinished()
    }
    // The zero label is rewritten on every onFinish call, including calls made after the callback
    // has already fired.
    viewHolder.setText(R.id.tv_countdown, if (bean?.type.equals("SECKILLACTIVITYLIST")) {
      "距结束 00:00:00"
    }else{
      "距开始 00:00:00"
    })
  }
}
