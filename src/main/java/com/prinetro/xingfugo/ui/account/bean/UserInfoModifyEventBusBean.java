/*
 * Bundles three String values into one object that is filled by a single constructor call.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class UserInfoModifyEventBusBean implements Serializable {
    private String userName;
    private String phone;
    private String wxBindResultCode;

    /**
     * This is the only constructor, so there is no no-argument form. Any of the three values may
     * be passed as null, and the setters can still change them afterwards.
     */
    public UserInfoModifyEventBusBean(String userName, String phone, String wxBindResultCode) {
        this.userName = userName;
        this.phone = phone;
        this.wxBindResultCode = wxBindResultCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getWxBindResultCode() {
        return wxBindResultCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWxBindResultCode(String wxBindResultCode) {
        this.wxBindResultCode = wxBindResultCode;
    }
}
