/*
 * Read-only token returned by checking the old mobile's SMS code; null until filled.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 原手机号验证码校验结果
 */
public class UnBindMobileSMSCode implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
