/*
 * Handles picks from the order balance time picker for either the estimated delivery time or the
 * pickup completion time, as isEstimate says. A day pick asks the activity to request times for
 * that date; a slot pick closes the picker, labels the matching text view, stores the date and
 * sends date and slot to the presenter.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.choice_time_dialog.DayItem;
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;
import com.prinetro.widgetlib.dialog.choice_time_dialog.TimeSelectListener;

import java.text.MessageFormat;

class OrderBalanceTimeSelectListener implements TimeSelectListener {

    final OrderBalanceActivity activity;
    final boolean isEstimate;

    OrderBalanceTimeSelectListener(OrderBalanceActivity activity, boolean isEstimate) {
        this.activity = activity;
        this.isEstimate = isEstimate;
    }

    @Override
    public void onDaySelected(DayItem dayItem, int position) {
        activity.requestDeliveryTime(isEstimate, dayItem.date, null);
    }

    @Override
    public void onTimeSelected(DayItem dayItem, Time time) {
        activity.timePickerDialog.dismiss();

        String msg = dayItem.label + " ";

        // The weekday is left out only when the label is 今天; e.g. label L, weekday W and slot
        // 09:00-10:00 give "L W 09:00-10:00".
        if (!"今天".equals(dayItem.label)) {
            msg += (dayItem.weekday + " ");
        }

        msg += (time.startTime + "-" + time.endTime);

        if (isEstimate) {
            activity.sendTimeText.setText(MessageFormat.format("预计{0}送达", msg));
        } else {
            activity.pickupTimeText.setText(MessageFormat.format("{0}完成", msg));
        }
        activity.dateString = dayItem.date;
        activity.presenter.setDeliveryTime(dayItem.date + " " + time.startTime + "~" + time.endTime, true);
    }

    @Override
    public void onSpecialTimeClicked() {
    }
}
