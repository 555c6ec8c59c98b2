/*
 * Write-only request to send an SMS code, carrying the mobile, a typeCode string and a clientId;
 * each stays null until its setter runs.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 发送短信验证码请求
 */
public class VerificationCodeRequestBean implements Serializable {
    private String mobile;
    private String typeCode;
    private String clientId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
