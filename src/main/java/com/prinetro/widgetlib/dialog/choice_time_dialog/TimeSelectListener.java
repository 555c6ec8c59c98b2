/*
 * Callbacks from ChoiceTimeDialog: a day tap with no cached slots, a special-time tap, and a tap
 * on a selectable slot.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

public interface TimeSelectListener {

    void onDaySelected(DayItem item, int index);

    void onSpecialTimeClicked();

    void onTimeSelected(DayItem date, Time time);
}
