/*
 * Carries two strings: msg is final and fixed at construction, while msgYear can still be
 * reassigned.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class DeliveryTimeChangeEvent implements Serializable {
    public final String msg;
    public String msgYear;
    public DeliveryTimeChangeEvent(String msg,String msgYear){
        this.msg=msg;
        this.msgYear=msgYear;
    }


}
