/*
 * Request holder for a third-party login, carrying a code string and a thirdType string, both
 * passed through unchecked by plain getters and setters.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class LoginWechatRequestBean implements Serializable {
    /**
     * code : string
     * thirdType : string
     */

    private String code;
    private String thirdType;

    public String getCode() {
        return code;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
