/*
 * Write-only body for editing the profile; avatar, gender and nickname are each set separately,
 * and any left unset stays null.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 修改用户信息请求
 */
public class UserInfoModifyRequestBean implements Serializable {
    private String avatar;
    private String gender;
    private String nickname;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
