/*
 * Account balance snapshot with total, available and donated amounts as longs and two status
 * flags, activationState and modifyPwdFlag, kept as Strings.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class BalanceInfoBean implements Serializable{
    /**
     * activationState : 0
     * availableAmount : 226
     * donationAmount : 0
     * modifyPwdFlag : 0
     * totalAmount : 226
     */

    private String activationState;
    /**
     * In the sample, totalAmount 226 equals availableAmount 226 plus donationAmount 0; nothing
     * here enforces that sum, and each setter changes only its own field.
     */
    private long availableAmount;
    private long donationAmount;
    /**
     * modifyPwdFlag and activationState hold text such as "0", so a check must compare strings,
     * not ints.
     */
    private String modifyPwdFlag;
    private long totalAmount;

    public String getActivationState() {
        return activationState;
    }

    public long getAvailableAmount() {
        return availableAmount;
    }

    public long getDonationAmount() {
        return donationAmount;
    }

    public String getModifyPwdFlag() {
        return modifyPwdFlag;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setActivationState(String activationState) {
        this.activationState = activationState;
    }

    public void setAvailableAmount(long availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setDonationAmount(long donationAmount) {
        this.donationAmount = donationAmount;
    }

    public void setModifyPwdFlag(String modifyPwdFlag) {
        this.modifyPwdFlag = modifyPwdFlag;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
