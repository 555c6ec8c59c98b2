package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * The member's profile. gender is "1" (male) or "2" (female); bindWx is "1" when WeChat is bound, else "0".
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

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }
}
