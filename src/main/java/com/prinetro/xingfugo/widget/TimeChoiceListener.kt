package com.prinetro.xingfugo.widget

import com.prinetro.widgetlib.dialog.choice_time_dialog.DayItem
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time
import com.prinetro.widgetlib.dialog.choice_time_dialog.TimeSelectListener
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.event.DeliveryTimeChangeEvent
import org.greenrobot.eventbus.EventBus

//选择时间弹窗选择回调
class TimeChoiceListener(
    private val listener: OrderMethodView
) : TimeSelectListener {

    override fun onDaySelected(day: DayItem, dayPosition: Int) {
        listener.requestShopTime(day.timeDay)//请求当前的 某天的时间
    }

    override fun onTimeSelected(day: DayItem, time: Time) {
         // The display text uses date plus week, and the event's second value uses timeDay. Both
         // end in start~end, e.g. " 10:00~12:00".
         var timeZone=day.date+day.week +" "+time.startTime+"~"+time.endTime
         AppConfig.baseUrl=day.timeDay+" "+time.startTime+"~"+time.endTime
        EventBus.getDefault().post(DeliveryTimeChangeEvent(timeZone,day.timeDay+" "+time.startTime+"~"+time.endTime))//通知一下
        OrderMethodView.timeDialogOf(listener)!!.dismiss()
        listener.mListener?.onLocationRefresh()
    }

    override fun onSpecialTimeClicked() {
    }
}
