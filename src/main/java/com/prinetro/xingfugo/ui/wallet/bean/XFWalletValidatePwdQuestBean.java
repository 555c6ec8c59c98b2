package com.prinetro.xingfugo.ui.wallet.bean;

import java.io.Serializable;

/**
 * Request of validateOldPayPwd: the current pay password.
 */
public class XFWalletValidatePwdQuestBean implements Serializable {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
