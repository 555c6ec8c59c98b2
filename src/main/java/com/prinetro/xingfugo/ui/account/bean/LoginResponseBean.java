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

    public static class AuthMemberInfoEntity implements Serializable {
        private String avatar;
        private String mobile;
        private String nickname;
        private String token;
        private long userId;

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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
