/*
 * Holds either two strings or an isOldTime flag, depending on which constructor built it.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class ChoiceTimeWorkEvent implements Serializable {
    public String workDateNow;
    public String workDateNowSelf;
    /**
     * Starts false, so an event built from the two-string constructor always reports false here.
     */
    public boolean isOldTime=false;
    public ChoiceTimeWorkEvent(String workDateNow,String workDateNowSelf){
        this.workDateNow=workDateNow;
        this.workDateNowSelf=workDateNowSelf;
    }
    /**
     * Leaves both string fields null.
     */
    public ChoiceTimeWorkEvent(boolean isOldTime){
        this.isOldTime=isOldTime;
    }
}
