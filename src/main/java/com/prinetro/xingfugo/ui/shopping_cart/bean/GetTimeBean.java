/*
 * Response record with a shift type, a status code and the Time slots used by the time-choice
 * dialog.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;

import java.io.Serializable;
import java.util.List;

public class GetTimeBean implements Serializable {

    public Integer shiftType;
    public Integer status;
    public List<Time> timeList;
}
