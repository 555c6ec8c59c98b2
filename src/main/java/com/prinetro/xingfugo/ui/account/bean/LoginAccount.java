/*
 * Mutable account record with a getter and setter for each field, Serializable so the whole object
 * can be stored or passed on. The string fields read as null until set.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 登录账号：保存在本地（user_info），token 为空表示未登录。
 */
public class LoginAccount implements Serializable {
    private String token;
    private String avatar;
    private String mobile;
    private String nickname;
    /**
     * A primitive long, so an account whose id was never set reads 0 rather than null.
     */
    private long userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
