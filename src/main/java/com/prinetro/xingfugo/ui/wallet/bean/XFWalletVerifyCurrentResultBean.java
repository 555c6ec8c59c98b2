package com.prinetro.xingfugo.ui.wallet.bean;

import java.io.Serializable;

/**
 * Result of smsCode/verifyCurrentUser: the token that resetting the pay password needs.
 */
public class XFWalletVerifyCurrentResultBean implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
