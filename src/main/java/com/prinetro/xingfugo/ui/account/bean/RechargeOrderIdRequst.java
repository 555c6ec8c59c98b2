/*
 * Request holder naming a recharge rule id and a shop id, both Strings, sent to ask for a recharge
 * order id; plain getters and setters, no checks.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

//请求余额充值的订单id
public class RechargeOrderIdRequst implements Serializable{
    /**
     * ruleId : string
     * shopId : string
     */

    private String ruleId;
    private String shopId;

    public String getRuleId() {
        return ruleId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
