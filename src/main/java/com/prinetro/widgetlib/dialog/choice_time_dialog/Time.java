/*
 * Serializable time slot with start and end text, a shift type and an enabled value, where only 1
 * lets TimeClickListener accept the slot.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import java.io.Serializable;

public class Time implements Serializable {

    public Integer shiftType;
    public String startTime;
    public String endTime;

    /**
     * 是否可选
     */
    public Integer enabled;
}
