package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Result of loginBySms and loginByPadding: the logged-in member with its token.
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

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public long getUserId() {
            return userId;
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

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
