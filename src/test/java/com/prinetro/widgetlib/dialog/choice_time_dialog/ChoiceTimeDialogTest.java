/*
 * Opens ChoiceTimeDialog on a set-up activity and drives it as a user would. It checks that seven
 * day rows exist, taps tomorrow and checks the day reported, supplies two time slots for that
 * date, then taps a disabled slot and an enabled one. The listener stores what it receives in
 * fields, so each assertion reads what the last callback reported.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.widgetlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTimeDialogTest {

    /**
     * These fields keep their starting values until a callback fires, so chosenTime still being
     * null after the first slot tap shows that no time was reported.
     */
    private DayItem selectedDay;
    private int selectedPosition = -1;
    private DayItem timeDay;
    private Time chosenTime;

    @Test
    public void offersSevenDaysAndReportsTheChosenDayAndEnabledTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChoiceTimeDialog dialog = ChoiceTimeDialog.create(activity, true).setListener(new TimeSelectListener() {
            @Override
            public void onDaySelected(DayItem item, int index) {
                selectedDay = item;
                selectedPosition = index;
            }

            @Override
            public void onSpecialTimeClicked() {
            }

            @Override
            public void onTimeSelected(DayItem date, Time time) {
                timeDay = date;
                chosenTime = time;
            }
        });
        dialog.show();
        // Idling the main looper lays out the day list, so its view holders exist before
        // findViewHolderForAdapterPosition is called.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView days = dialog.findViewById(R.id.recyclerview_day);
        assertEquals(7, days.getAdapter().getItemCount());

        // Tomorrow has no times yet, so the dialog asks for them.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, selectedPosition);
        assertEquals("明天", selectedDay.label);
        // The date string must equal today plus one day in LocalDate's yyyy-MM-dd form.
        assertEquals(LocalDate.now().plusDays(1).toString(), selectedDay.date);

        Time full = time("10:00", "11:00", 0);
        Time free = time("11:00", "12:00", 1);
        // enabled is 0 for the full slot and 1 for the free one; tapping position 0 must not reach
        // onTimeSelected.
        dialog.setTimesForDate(Arrays.asList(full, free), selectedDay.date, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView times = dialog.findViewById(R.id.recyclerview_time);

        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(chosenTime);

        times.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(free, chosenTime);
        // assertSame requires the time callback to get the very DayItem object that onDaySelected
        // reported, not an equal one.
        assertSame(selectedDay, timeDay);
    }

    private static Time time(String start, String end, int enabled) {
        Time time = new Time();
        time.startTime = start;
        time.endTime = end;
        time.enabled = enabled;
        return time;
    }
}
