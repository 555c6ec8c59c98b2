package com.prinetro.widgetlib.dialog.choice_time_dialog;

/**
 * A shop's sale time slot as the server sends it, e.g. "09:00" to "10:00".
 */
public class TimeToCart {

    public String startTime;
    public String endTime;
}
