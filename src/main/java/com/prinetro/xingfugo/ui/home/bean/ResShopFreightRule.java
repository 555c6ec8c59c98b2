/*
 * Holds one freight rule with an enabled flag and two amounts. All three are boxed, so they read
 * null until set; unboxing an unset value, e.g. long m = getMinAmount(), throws
 * NullPointerException.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class ResShopFreightRule implements Serializable {
    public Integer getEnabled() {
        return enabled;
    }

    public Long getMinAmount() {
        return minAmount;
    }

    public Long getPostAmount() {
        return postAmount;
    }

    private Integer enabled;
    private Long minAmount;
    private Long postAmount;

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }

    public void setMinAmount(Long minAmount) {
        this.minAmount = minAmount;
    }

    public void setPostAmount(Long postAmount) {
        this.postAmount = postAmount;
    }
}
