/*
 * Holds a generated member code together with its expireSecond and startTime values.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class GenerateMemberCodeBean implements Serializable{
    /**
     * expireSecond : 60
     * memberCode : HX28WP3F
     * startTime : 1570848000000
     */

    private String expireSecond;
    /**
     * All three fields are Strings, including the numeric-looking expireSecond and startTime, so
     * any arithmetic needs them parsed first, and parsing null or non-digits throws
     * NumberFormatException.
     */
    private String memberCode;
    private String startTime;

    public String getExpireSecond() {
        return expireSecond;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setExpireSecond(String expireSecond) {
        this.expireSecond = expireSecond;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
