/*
 * Handles a tap on a time slot. Slots whose enabled value is not 1 are ignored. Otherwise it finds
 * the first DayItem with enabled set and reports that day and slot to the TimeSelectListener,
 * after resetting the day list.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TimeClickListener implements BaseQuickAdapter.OnItemClickListener {

    final ChoiceTimeDialog dialog;

    TimeClickListener(ChoiceTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Time timeItem = dialog.timeAdapter.getData().get(position);
        // Null and any value other than 1 both make the slot unselectable here.
        if (timeItem.enabled == null || timeItem.enabled != 1) {
            return;
        }

        DayItem selectedItem = null;
        // The enabled day is the selected one: day taps and setTimesForDate enable one day at a
        // time.
        for (DayItem t : dialog.dayAdapter.getData()) {
            if (t.enabled) {
                selectedItem = t;
                break;
            }
        }

        if (selectedItem == null) {
            return;
        }

        if (dialog.listener != null) {
            // loadDays runs before the callback, so the day list is already back on today.
            // selectedItem still refers to the item picked before the reset.
            dialog.loadDays();
            dialog.listener.onTimeSelected(selectedItem, timeItem);
        }
    }
}
