/*
 * Write-only paging query for auto-issued home coupons; the boxed Integers let the page fields
 * stay null instead of defaulting to 0.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

/**
 * 首页自动发放优惠券查询请求
 */
public class HomeAutoCouponsSystemQuestBean implements Serializable {
    private Integer pageNum;
    private Integer pageSize;

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
