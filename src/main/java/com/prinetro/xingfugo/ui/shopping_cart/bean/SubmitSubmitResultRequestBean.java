/*
 * Request payload carrying one submit id string, which can be read and written either through the
 * public field or through its getter and setter.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class SubmitSubmitResultRequestBean implements Serializable {

    /**
     * submitId : 1
     */

    public String submitId;

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }
}
