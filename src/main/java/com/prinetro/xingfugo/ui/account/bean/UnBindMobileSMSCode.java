package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Result of checking the SMS code of the old mobile: the token that binding the new one needs.
 */
public class UnBindMobileSMSCode implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
