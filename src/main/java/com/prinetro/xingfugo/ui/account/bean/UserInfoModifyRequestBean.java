package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Request of memberInfo/update; fields left null are not changed.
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
