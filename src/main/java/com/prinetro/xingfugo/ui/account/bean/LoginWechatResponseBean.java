/*
 * Reply to a third-party login in two parts: authMemberInfo, a single member with its token and
 * userId, and pendingMembers, a list of candidate members each carrying a pendingToken. Both are
 * plain fields, so either stays null until set, and the list may be empty. The two nested classes
 * are inner, non-static classes, so each instance is tied to an enclosing LoginWechatResponseBean,
 * and serializing one also writes that enclosing object.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

public class LoginWechatResponseBean implements Serializable{
    /**
     * authMemberInfo : {"avatar":"string","mobile":"string","nickname":"string","token":"string","userId":0}
     * pendingMembers : [{"avatar":"string","mobile":"string","nickname":"string","pendingToken":"string"}]
     */

    private AuthMemberInfoEntity authMemberInfo;
    /**
     * The list is stored and returned by reference: getPendingMembers hands back the same list
     * setPendingMembers received, so changes made through either are shared.
     */
    private List<PendingMembersEntity> pendingMembers;

    public AuthMemberInfoEntity getAuthMemberInfo() {
        return authMemberInfo;
    }

    public List<PendingMembersEntity> getPendingMembers() {
        return pendingMembers;
    }

    public void setAuthMemberInfo(AuthMemberInfoEntity authMemberInfo) {
        this.authMemberInfo = authMemberInfo;
    }

    public void setPendingMembers(List<PendingMembersEntity> pendingMembers) {
        this.pendingMembers = pendingMembers;
    }

    /**
     * Because the class is not static, Java code creates it as outer.new AuthMemberInfoEntity().
     */
    public class AuthMemberInfoEntity implements Serializable{
        /**
         * avatar : string
         * mobile : string
         * nickname : string
         * token : string
         * userId : 0
         */

        private String avatar;
        private String mobile;
        private String nickname;
        private String token;
        /**
         * userId is a primitive long, so an unset id reads as 0, as in the sample above.
         */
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

    public class PendingMembersEntity implements Serializable{
        /**
         * avatar : string
         * mobile : string
         * nickname : string
         * pendingToken : string
         */

        private String avatar;
        private String mobile;
        private String nickname;
        private String pendingToken;
        /**
         * isCheck is not among the four fields listed above; it starts false, and setCheck is its
         * one writer in this class.
         */
        private boolean isCheck;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPendingToken() {
            return pendingToken;
        }

        /**
         * Boolean getter named after the field, paired with setCheck(boolean) below.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Writes the field without this., since the parameter name check differs from isCheck.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPendingToken(String pendingToken) {
            this.pendingToken = pendingToken;
        }
    }
}
