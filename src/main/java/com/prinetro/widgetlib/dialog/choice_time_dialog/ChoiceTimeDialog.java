/*
 * Full-screen dialog for picking one of the next seven days and then a time slot on that day. The
 * constructor builds both lists, wires the click listeners and loads the days. Callers feed each
 * day's slots through setTimesForDate, which shows them and caches them per date in one of two
 * maps. DayClickListener reads the map chosen by useEnabledTimes and calls
 * TimeSelectListener.onDaySelected only when nothing is cached. Only position 0, today, ever makes
 * the special-time row visible.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceTimeDialog extends Dialog {

    private TextView titleView;
    /**
     * Package-visible, like the other non-private fields below, so the listener classes in this
     * package can reach them.
     */
    LinearLayout specialTimeContainer;
    private TextView specialTimeView;
    private RecyclerView dayRecycler;
    RecyclerView timeRecycler;
    DayListAdapter dayAdapter;
    TimeListAdapter timeAdapter;
    TimeSelectListener listener;
    /**
     * Slot lists cached by their yyyy-MM-dd date string. setTimesForDate's enabled argument picks
     * the map that is filled, and useEnabledTimes picks the map DayClickListener reads.
     */
    Map<String, List<Time>> enabledTimesByDate = new HashMap<>();
    Map<String, List<Time>> disabledTimesByDate = new HashMap<>();
    boolean useEnabledTimes;

    @Override
    public void dismiss() {
        // Clearing the caches means a day tap after reopening asks the listener for slots again
        // instead of showing the earlier lists.
        enabledTimesByDate.clear();
        disabledTimesByDate.clear();
        super.dismiss();
    }

    private ChoiceTimeDialog(Context context, boolean useEnabledTimes) {
        super(context, R.style.CommonDialog);
        this.useEnabledTimes = useEnabledTimes;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp;
            // Removing the decor padding, together with MATCH_PARENT width and height, lets the
            // layout cover the whole window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            
            window.setAttributes(lp);
            setCancelable(true);
            // Outside taps do nothing; the top empty view closes the dialog instead, and the back
            // key still cancels it.
            setCanceledOnTouchOutside(false);
        }
        setContentView(R.layout.dialog_choice_time);
        titleView = findViewById(R.id.tv_title);
        specialTimeContainer = findViewById(R.id.ll_special_time);
        specialTimeView = findViewById(R.id.tv_special_time);
        dayRecycler = findViewById(R.id.recyclerview_day);
        timeRecycler = findViewById(R.id.recyclerview_time);

        dayRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        timeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both adapters start empty. loadDays fills the day list below, and the time list stays
        // empty until setTimesForDate or a cached day tap supplies slots.
        dayAdapter = new DayListAdapter(null);
        timeAdapter = new TimeListAdapter(null);

        dayRecycler.setAdapter(dayAdapter);
        timeRecycler.setAdapter(timeAdapter);

        // Must run after the adapters exist, since it attaches item listeners to them.
        bindListeners();

        this.loadDays();
    }

    public static ChoiceTimeDialog create(Context context, boolean useEnabledTimes) {
        return new ChoiceTimeDialog(context, useEnabledTimes);
    }

    private void bindListeners() {
        findViewById(R.id.ll_special_time).setOnClickListener(new SpecialTimeClickListener(this));
        dayAdapter.setOnItemClickListener(new DayClickListener(this));
        timeAdapter.setOnItemClickListener(new TimeClickListener(this));
        findViewById(R.id.view_top_empty).setOnClickListener(new CloseClickListener(this));
    }

    public ChoiceTimeDialog setSpecialTime(String value) {
        specialTimeView.setText(TextUtils.isEmpty(value) ? "" : value);
        // The special-time row is shown only when a first day item exists and its enabled flag is
        // set. This relies on the day list being loaded, which the constructor already does.
        if (dayAdapter.getData().size() > 0 && dayAdapter.getData().get(0).enabled) {
            specialTimeContainer.setVisibility(View.VISIBLE);
        } else {
            specialTimeContainer.setVisibility(View.GONE);
        }

        return this;
    }

    public ChoiceTimeDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ChoiceTimeDialog setListener(TimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Out-of-range indexes are ignored. Otherwise, selection is cleared on every day before the
     * item at index is selected.
     */
    private ChoiceTimeDialog selectDay(int index) {
        if (dayAdapter.getData().size() > index) {
            for (DayItem t : dayAdapter.getData()) {
                t.setSelected(false);
            }

            dayAdapter.getData().get(index).setSelected(true);
            specialTimeContainer.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            dayAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Selects the day whose date equals date, leaving the selection alone if none matches. It then
     * shows times scrolled to the top and caches them under date. A second call for the same date
     * and enabled value replaces the cached list.
     */
    public ChoiceTimeDialog setTimesForDate(List<Time> times, String date, boolean enabled) {
        for (int i = 0; i < dayAdapter.getData().size(); i++) {
            if (dayAdapter.getData().get(i) != null && !TextUtils.isEmpty(dayAdapter.getData().get(i).date) && dayAdapter.getData().get(i).date.equals(date)) {
                selectDay(i);
            }
        }

        timeAdapter.setNewData(times);
        timeRecycler.scrollToPosition(0);

        if (enabled) {
            enabledTimesByDate.put(date, times);
        } else {
            disabledTimesByDate.put(date, times);
        }

        return this;
    }

    public ChoiceTimeDialog setUseEnabledTimes(boolean v) {
        useEnabledTimes = v;
        return this;
    }

    /**
     * Rebuilds the seven day items from the current date, replacing earlier items and their
     * selection. CloseClickListener and TimeClickListener call it to reset the dialog.
     */
    final void loadDays() {
        List<DayItem> days = new ArrayList<>();
        // The first three days get fixed labels; only today starts selected. Each item keeps the
        // yyyy-MM-dd key used by the caches and two display formats.
        DayItem day = new DayItem(DateUtils.formatDateOffset(0, "yyyy-MM-dd"), "今天", DateUtils.formatDateOffset(0, "MM.dd"), DateUtils.formatDateOffset(0, "(MM.dd)"));
        day.setSelected(true);
        days.add(day);
        days.add(new DayItem(DateUtils.formatDateOffset(1, "yyyy-MM-dd"), "明天", DateUtils.formatDateOffset(1, "MM.dd"), DateUtils.formatDateOffset(1, "(MM.dd)")));
        days.add(new DayItem(DateUtils.formatDateOffset(2, "yyyy-MM-dd"), "后天", DateUtils.formatDateOffset(2, "MM.dd"), DateUtils.formatDateOffset(2, "(MM.dd)")));
        // Offsets 3 through 6 are labelled with the weekday computed from their date string.
        for (int i = 3; i < 7; i++) {
            String date = DateUtils.formatDateOffset(i, "yyyy-MM-dd");
            days.add(new DayItem(date, DateUtils.weekdayOf(date, "yyyy-MM-dd"), DateUtils.formatDateOffset(i, "MM.dd"), DateUtils.formatDateOffset(i, "(MM.dd)")));
        }
        dayAdapter.setNewData(days);
    }
}
