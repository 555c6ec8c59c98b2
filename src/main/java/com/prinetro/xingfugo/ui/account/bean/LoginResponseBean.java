package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 登录结果
 * authMemberInfo : {"avatar":"string","mobile":"string","nickname":"string","token":"string","userId":0}
 */
public class LoginResponseBean implements Serializable {
    private AuthMemberInfoEntity authMemberInfo;

    public AuthMemberInfoEntity getAuthMemberInfo() {
        return authMemberInfo;
    }

    public void setAuthMemberInfo(AuthMemberInfoEntity authMemberInfo) {
        this.authMemberInfo = authMemberInfo;
    }

    /** The logged-in member: the fields of the account that AppSession keeps (LoginAccount). */
    public static class AuthMemberInfoEntity extends LoginAccount {
    }
}
