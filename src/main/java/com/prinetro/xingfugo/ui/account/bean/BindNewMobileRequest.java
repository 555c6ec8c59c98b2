/*
 * Request holder for binding a new mobile number, carrying the number, the SMS code sent to it and
 * a passedToken string.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class BindNewMobileRequest implements Serializable {
    /**
     * newMobile : string
     * passedToken : string
     * smsCode : string
     */

    private String newMobile;
    /**
     * passedToken is stored as given; this class checks none of its three fields, so null values
     * pass straight through.
     */
    private String passedToken;
    private String smsCode;

    public String getNewMobile() {
        return newMobile;
    }

    public String getPassedToken() {
        return passedToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public void setPassedToken(String passedToken) {
        this.passedToken = passedToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
