/*
 * Profile fields for display. gender and bindWx are strings, not numbers or booleans, so compare
 * them with equals against the coded values.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 用户信息：gender "1" 男、"2" 女；bindWx "1" 已绑定微信、"0" 未绑定。
 */
public class UserInfoBean implements Serializable {
    private String nickname;
    private String mobile;
    private String gender;
    private String avatar;
    private String bindWx;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBindWx() {
        return bindWx;
    }

    /**
     * The only setter, so the binding state can change in place while the other fields stay as
     * loaded.
     */
    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }
}
