/*
 * Body of an SMS code login. The caller sets mobile, smsCode and loginType, but only mobile can be
 * read back, because the other two are write-only.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 短信验证码登录请求
 */
public class LoginRequestBean implements Serializable {
    private String mobile;
    private String smsCode;
    private int loginType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
