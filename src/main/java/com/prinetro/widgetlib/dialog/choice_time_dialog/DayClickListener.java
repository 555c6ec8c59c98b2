/*
 * Handles a tap on a day row. It moves the selection to that row and shows the special-time row
 * only for position 0. It then either shows that date's cached slots or tells the
 * TimeSelectListener about the day.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

class DayClickListener implements BaseQuickAdapter.OnItemClickListener {

    final ChoiceTimeDialog dialog;

    DayClickListener(ChoiceTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (DayItem t : dialog.dayAdapter.getData()) {
            t.setSelected(false);
        }

        DayItem item = dialog.dayAdapter.getData().get(position);
        item.setSelected(true);
        dialog.dayAdapter.notifyDataSetChanged();
        dialog.specialTimeContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        List<Time> list = null;
        // The cache is chosen by useEnabledTimes, so slots stored with the other enabled value are
        // not found here.
        if (dialog.useEnabledTimes) {
            if (dialog.enabledTimesByDate.containsKey(item.date)) {
                list = dialog.enabledTimesByDate.get(item.date);
            }
        } else {
            if (dialog.disabledTimesByDate.containsKey(item.date)) {
                list = dialog.disabledTimesByDate.get(item.date);
            }
        }

        // With no cached list, the time list keeps whatever it showed before and only the listener
        // is told. setTimesForDate is the call that shows and caches slots for that date.
        if (list == null) {
            if (dialog.listener != null) {
                dialog.listener.onDaySelected(item, position);
            }
        } else {
            dialog.timeAdapter.setNewData(list);
            dialog.timeRecycler.scrollToPosition(0);
        }
    }
}
