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
        listener.requestShopTime(day.date)//请求当前的 某天的时间
    }

    override fun onTimeSelected(day: DayItem, time: Time) {
         // The display text uses label plus weekday, and the event's second value uses date. Both
         // end in start~end, e.g. " 10:00~12:00".
         var timeZone=day.label+day.weekday +" "+time.startTime+"~"+time.endTime
         AppConfig.deliveryTime=day.date+" "+time.startTime+"~"+time.endTime
        EventBus.getDefault().post(DeliveryTimeChangeEvent(timeZone,day.date+" "+time.startTime+"~"+time.endTime))//通知一下
        OrderMethodView.timeDialogOf(listener)!!.dismiss()
        listener.mListener?.onLocationRefresh()
    }

    override fun onSpecialTimeClicked() {
    }
}
