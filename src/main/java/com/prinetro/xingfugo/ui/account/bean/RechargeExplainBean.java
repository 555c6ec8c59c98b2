/*
 * Recharge explanation with an id, a visible flag string and a list of rule entries, each
 * RechargeExplainItem holding its own id, rule name and rule description.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeExplainBean implements Serializable {
    /**
     * id : 761501162372448256
     * rechargeExplainDetails : [{"id":"761501162372448257","ruleDescription":"0","ruleName":"测试规则1"},{"id":"761501162460528640","ruleDescription":"10","ruleName":"充值规则测试1"}]
     * visible : 1
     */

    private String id;
    /**
     * The list is kept and returned by reference, so edits through the returned list change this
     * bean's data.
     */
    private List<RechargeExplainItem> rechargeExplainDetails;
    /**
     * visible is a String such as "1", so callers compare it as text.
     */
    private String visible;

    public String getId() {
        return id;
    }

    public List<RechargeExplainItem> getRechargeExplainDetails() {
        return rechargeExplainDetails;
    }

    public String getVisible() {
        return visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRechargeExplainDetails(List<RechargeExplainItem> rechargeExplainDetails) {
        this.rechargeExplainDetails = rechargeExplainDetails;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }


    /**
     * RechargeExplainItem is an inner, non-static class, so each item holds a reference to an
     * enclosing RechargeExplainBean and needs one to be created in Java code.
     */
    public class RechargeExplainItem implements Serializable {
        /**
         * id : 761501162372448257
         * ruleDescription : 0
         * ruleName : 测试规则1
         */

        private String id;
        private String ruleDescription;
        private String ruleName;

        public String getId() {
            return id;
        }

        public String getRuleDescription() {
            return ruleDescription;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRuleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
    }
}
