/*
 * Holds a shop's start and end time as unparsed public Strings.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class ResShopBusinessTime implements Serializable {
    public String startTime;
    public String endTime;

}
