package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

/**
 * Request of findAutoCoupons: one page of the coupons the system gave the user.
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
