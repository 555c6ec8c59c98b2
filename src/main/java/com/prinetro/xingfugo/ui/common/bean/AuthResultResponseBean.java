package com.prinetro.xingfugo.ui.common.bean;

import android.text.TextUtils;

/**
 * The string Alipay's PayTask.pay returns, "resultStatus={9000};memo={...};result={...}"; only the
 * status is kept.
 */
public class AuthResultResponseBean {
    public String resultStatus;

    public AuthResultResponseBean(String payResult) {
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        for (String part : payResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }
}
