/*
 * Serializable request bean for a pay-password update, carrying the passed verification token, the
 * new password and a type string. Both listeners that build it set all three fields before
 * sending.
 */
package com.prinetro.xingfugo.ui.wallet.bean;

import java.io.Serializable;

public class XFWalletUpdatePayPwdQuestBean implements Serializable {

    private String passedToken;
    private String confirmPassword;
    private String type;

    public String getPassedToken() {
        return passedToken;
    }

    public void setPassedToken(String passedToken) {
        this.passedToken = passedToken;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
