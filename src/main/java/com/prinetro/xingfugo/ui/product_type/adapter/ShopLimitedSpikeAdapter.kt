/*
 * Binds flash-sale rows and runs one live countdown per visible row. Each bind resets the row's
 * visibility and enabled state, since holders are recycled, and then applies the user-range rules
 * and the list-type rules. Before a new timer is started, the holder's previous timer is cancelled
 * and dropped from the shared timers map. SpikeCountDownTimer reads finishListener back through
 * this adapter when a countdown ends.
 */
package com.prinetro.xingfugo.ui.product_type.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.baselib.utils.DateUtils
import com.prinetro.baselib.utils.MoneyFormatter
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.ui.product_type.adapter.viewholder.LimitedViewHolder
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean

/**
 *
 * 秒杀
 */
class ShopLimitedSpikeAdapter(mType: String) :
  BaseQuickAdapter<SeckillBean.SeckillActivityListBean, LimitedViewHolder>(R.layout.item_limited_spike), View.OnClickListener {

  /**
   * Selects the branch in convert: "2" is the remindable list, "4" is the grabbed list, and any
   * other value keeps the defaults.
   */
  private val listType = mType
  var timeLongItem=""
  /**
   * Read by each SpikeCountDownTimer when its countdown ends; while this is null, finishes are not
   * reported.
   */
  var finishListener:OnCountdownFinishListener?=null
  override fun onClick(view: View) {
  }
  /**
   * Keyed by the timer's hashCode. An entry is removed when its holder's timer is replaced, and
   * cancelAllTimers only cancels them.
   */
  private val timers = SparseArray<CountDownTimer>()

  /**
   * Called at most once per timer instance, guarded by that timer's finishNotified flag.
   */
  interface OnCountdownFinishListener {
    fun onCountdownFinished()
  }

  @SuppressLint("SimpleDateFormat")
  override fun convert(helper: LimitedViewHolder, item: SeckillBean.SeckillActivityListBean?) {
    ImageLoaderHolder.getInstance()
      .loadImage(mContext, AppConfig.imageBaseUrl + item?.postersPic, helper.getView<ImageView>(R.id.img_image))
    // 添加 OnClickListener
    helper.addOnClickListener(R.id.individual_buy)
    helper.setBackgroundRes(R.id.individual_buy, R.drawable.style_btn_limited_spike)
    helper.getView<TextView>(R.id.tv_original_price).paintFlags =
      helper.getView<TextView>(R.id.tv_original_price).paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    helper.setText(R.id.tv_original_price, "¥" + MoneyFormatter.format(item?.linePrice.toString()))
    helper.setText(R.id.tv_tips, item?.activityLabel)
    helper.setText(R.id.tv_flash_time, item?.seckillTimDesc)
    helper.setText(R.id.tv_flash_delivery_time, item?.deliveryTimeDesc)
    helper.setText(R.id.tv_activity_name, item?.activityName)
    helper.setText(R.id.tv_activity_content, item?.allLimitNumDesc)
    helper.setText(R.id.tv_discount_price, "¥" + MoneyFormatter.format(item?.seckillPrice.toString()))
    helper.setText(R.id.tv_user_label, item?.userLabel)

    // In this library, setGone(id, false) removes the view from layout, while setVisible(id,
    // false) only hides it and keeps its space.
    val isShowUserLabel = item?.userLabel?.isNotEmpty() == true
    if (isShowUserLabel) {
      helper.setGone(R.id.tv_user_label, true)
    } else {
      helper.setGone(R.id.tv_user_label, false)
    }
    //相关标识是否显示
    helper.setGone(R.id.tv_activity_content,true)
    helper.setGone(R.id.individual_buy,true)
    helper.setGone(R.id.tv_activity_content_already_warned,false)
    // With userRangType 2 or 3, an unsuitable user (0) gets an invisible content line and buy
    // button, and a suitable user loses the label. With 4 or 5, only the unsuitable case changes
    // anything. Other values keep the defaults.
    when (item?.userRangType) {
      1 -> {
      }
      2 -> {
        if (item?.userRangeTypeSuitable == 0) {
          helper.setVisible(R.id.tv_activity_content, false)
          helper.setVisible(R.id.individual_buy, false)
        } else {
          helper.setGone(R.id.tv_user_label, false)
        }
      }
      3 -> {
        if (item?.userRangeTypeSuitable == 0) {
          helper.setVisible(R.id.tv_activity_content, false)
          helper.setVisible(R.id.individual_buy, false)

        } else {
          helper.setGone(R.id.tv_user_label, false)
        }
      }
      5,4 -> {
        if (item?.userRangeTypeSuitable == 0) {
          helper.setGone(R.id.tv_user_label, true)
          helper.setVisible(R.id.tv_activity_content, false)
          helper.setVisible(R.id.individual_buy, false)
        }
      }
    }

    // 取消之前绑定的计时器
    helper.timer?.let { timers.remove(it.hashCode()) }
    helper.timer?.cancel()
    // An active seckill counts down to its end and anything else to its start; a null item or type
    // takes the start branch.
    val timeLong = if (item?.type.equals("SECKILLACTIVITYLIST")) {
      item?.periodEndTime
    }else{
      item?.periodStartTime
    }

    val diff:Long = DateUtils.diffByUnit(timeLong,5)

    // When diff is zero or negative, no timer is started and the label is fixed at zero.
    if (diff>0) {
      // The third argument becomes CountDownTimer's total duration in milliseconds and 1000 its
      // tick interval; passing this adapter gives the timer access to finishListener.
      helper.timer = SpikeCountDownTimer(
        helper,
        diff,
        diff,
        1000,
        this,
        item,
        helper
      )
      helper.timer?.start()
      timers.put(helper.timer?.hashCode()?: 0,helper.timer) // 存储新的 timer
    } else {
      helper.setText(R.id.tv_countdown, "00:00:00")
    }

    val individualBuy = helper.getView<Button>(R.id.individual_buy)
    // Reset on every bind because the branches below may have disabled a recycled button.
    individualBuy.isEnabled = true
    when (listType) {
      "2" -> {
        //可提醒列表
        if (item != null) {
          helper.setGone(R.id.tv_is_first,false)
          if (item.type.equals("SECKILLACTIVITYLIST")){
            // Sold count is allLimitNum minus surplusAllLimitNum, for example 100 − 30 shows "
            // 已抢购：70件".
            if (item.surplusUserBuyNum > 0) {
            helper.setText(R.id.individual_buy, "马上抢购")
            helper.setText(R.id.tv_activity_content, " 已抢购：${item.allLimitNum - item.surplusAllLimitNum}件")
          } else {
            helper.setText(R.id.individual_buy, "已抢完")
            helper.setText(R.id.tv_activity_content, item.allLimitNumDesc)
            helper.setBackgroundRes(R.id.individual_buy, R.drawable.style_single_haveinhand_grey)
            val btn = helper.getView<Button>(R.id.individual_buy)
            btn.isEnabled = false
          }
          }
         else {
           // The first-announcement badge shows only when isANNOUNCE_FIRST is true.
           helper.setGone(R.id.tv_is_first,item.isANNOUNCE_FIRST)
           helper.setText(R.id.tv_activity_content, item.allLimitNumDesc+" 已预约"+item.subscriptionNum+"件")
            //0 未预约
            if ( item.subscription== 0) {
              helper.setText(R.id.individual_buy, "预约抢购")
            } else {
              helper.setText(R.id.individual_buy,"已预约")
              helper.setBackgroundRes(R.id.individual_buy, R.drawable.style_single_haveinhand_grey)
              val btn = helper.getView<Button>(R.id.individual_buy)
              btn.isEnabled = false
            }
          }
        }
      }
      "4" -> {
        //已抢到列表
         helper.setGone(R.id.tv_activity_content, true)
         helper.setGone(R.id.individual_buy, true)
         // This hides the countdown label, but any timer started above keeps running.
         helper.setGone(R.id.tv_countdown, false)
         helper.setText(R.id.tv_activity_content, "已抢到 点击")
         helper.setText(R.id.individual_buy, "查看订单")
      }
    }

  }

  // 清理所有计时器
  fun cancelAllTimers() {
    // Iterates by index with keyAt because SparseArray has no iterator.
    for (i in 0 until timers.size()) {
      timers.get(timers.keyAt(i))?.cancel()
    }
  }
}
