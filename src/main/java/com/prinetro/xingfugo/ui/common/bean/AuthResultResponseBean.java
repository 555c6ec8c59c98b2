/*
 * Parses the pay result string once, in the constructor, and keeps only resultStatus.
 */
package com.prinetro.xingfugo.ui.common.bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果：从 PayTask.pay 返回的 "resultStatus={9000};memo={...};result={...}" 中取出
 * resultStatus。
 */
public class AuthResultResponseBean {
    public String resultStatus;

    public AuthResultResponseBean(String payResult) {
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        for (String item : payResult.split(";")) {
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                // For resultStatus={42}, the 14-character prefix and the closing brace are cut,
                // leaving 42; if several parts match, the last one wins, and if none does the
                // field stays null.
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }
}
