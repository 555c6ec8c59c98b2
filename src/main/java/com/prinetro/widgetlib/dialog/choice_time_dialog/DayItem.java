package com.prinetro.widgetlib.dialog.choice_time_dialog;

/**
 * One of the seven days that ChoiceTimeDialog offers, e.g. ("2024-05-21", "明天", "05.21", "(05.21)").
 */
public class DayItem {

    /**
     * yyyy-MM-dd, the key of the times cached for the day.
     */
    public String date;
    public String label;
    public String subtitle;
    public String weekday;
    /**
     * True for the selected day: only one day at a time.
     */
    public boolean enabled;

    public DayItem(String date, String label, String subtitle, String weekday) {
        this.date = date;
        this.label = label;
        this.subtitle = subtitle;
        this.weekday = weekday;
    }

    public void setSelected(boolean selected) {
        enabled = selected;
    }
}
