/*
 * One recharge rule option: cover image url, first-recharge flag, recharge and given amounts,
 * label text, rule id and rule name, all held as Strings.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

//充值规则实体
public class RechargeLabelItemBean implements Serializable{
    /**
     * coverUrl :
     * firstRecharge : 1
     * givenAmount : 20
     * labelContent : 享受赠送区间[5元-75元]
     * rechargeAmount : 300
     * rechargeRuleId : 750632658449256448
     * ruleName : 哈哈哈哈哈
     */

    private String coverUrl;
    /**
     * firstRecharge is a flag held as text such as "1", so checks compare strings.
     */
    private String firstRecharge;
    /**
     * givenAmount and rechargeAmount are text too; the sample 300 and 20 must be parsed before
     * adding, since "300" + "20" as Strings gives "30020".
     */
    private String givenAmount;
    private String labelContent;
    private String rechargeAmount;
    /**
     * rechargeRuleId is kept as a String, which keeps every digit of long ids like the sample.
     */
    private String rechargeRuleId;
    private String ruleName;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFirstRecharge() {
        return firstRecharge;
    }

    public String getGivenAmount() {
        return givenAmount;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeRuleId() {
        return rechargeRuleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFirstRecharge(String firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public void setGivenAmount(String givenAmount) {
        this.givenAmount = givenAmount;
    }

    public void setLabelContent(String labelContent) {
        this.labelContent = labelContent;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeRuleId(String rechargeRuleId) {
        this.rechargeRuleId = rechargeRuleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
