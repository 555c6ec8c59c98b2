/*
 * Request holder for binding a phone number, pairing the number and SMS code with a pendingToken
 * string; plain getters and setters, no checks.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

//绑定手机号
public class BindingPhoneNumRequestBean implements Serializable{
    /**
     * mobile : string
     * pendingToken : string
     * smsCode : string
     */

    private String mobile;
    /**
     * pendingToken shares its name with the field in LoginWechatResponseBean.PendingMembersEntity
     * and in PendingTokenRequestBean.
     */
    private String pendingToken;
    private String smsCode;

    public String getMobile() {
        return mobile;
    }

    public String getPendingToken() {
        return pendingToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
