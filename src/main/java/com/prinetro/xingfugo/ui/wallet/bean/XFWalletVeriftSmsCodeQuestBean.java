package com.prinetro.xingfugo.ui.wallet.bean;

import java.io.Serializable;

/**
 * Request of smsCode/verifyCurrentUser: the mobile, the SMS code and its type code.
 */
public class XFWalletVeriftSmsCodeQuestBean implements Serializable {

    private String mobile;
    private String smsCode;
    private String typeCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
