/*
 * Wraps one page of coupon and exchange entries with its paging figures, all stored as given with
 * no checks.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

public class UserConponAndExchangeResult implements Serializable {
    /**
     * The getter hands back this same list reference, so changes made through it alter the bean.
     * It is null until setList is called.
     */
    private List<UserConponAndExchangeItemBean> list;
    /**
     * The paging figures are Strings here, so callers must parse them before doing any arithmetic.
     */
    private String pageNum;
    private String pageSize;
    private String pages;
    private String size;
    private String total;

    public List<UserConponAndExchangeItemBean> getList() {
        return list;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<UserConponAndExchangeItemBean> list) {
        this.list = list;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
