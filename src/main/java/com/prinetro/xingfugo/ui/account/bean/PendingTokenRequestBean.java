/*
 * Request holder carrying just one pendingToken string, with a plain getter and setter and no
 * checks.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

//三方登录接口根据openId获取对应的用户信息
public class PendingTokenRequestBean implements Serializable{
    /**
     * pendingToken : string
     */

    private String pendingToken;

    public String getPendingToken() {
        return pendingToken;
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }
}
