package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * The logged-in account, kept by AppSession and stored in SharedPreferences under "user_info".
 */
public class LoginAccount implements Serializable {

    private String token;
    private String avatar;
    private String mobile;
    private String nickname;
    private long userId;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public long getUserId() {
        return userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
