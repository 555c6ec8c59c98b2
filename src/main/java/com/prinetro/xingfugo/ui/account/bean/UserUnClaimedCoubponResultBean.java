/*
 * Wraps one page of UserUnClaimedCoubponItemBean entries with paging figures. It mirrors
 * UserConponAndExchangeResult except that total is a boxed Integer.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

public class UserUnClaimedCoubponResultBean implements Serializable {
    /**
     * This is null until setList runs. The getter returns this same reference, so edits made
     * through it change the bean.
     */
    private List<UserUnClaimedCoubponItemBean> list;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String size;
    /**
     * Unlike the other paging fields, this is an Integer, which stays null until set. Unboxing
     * getTotal into an int before then throws a NullPointerException.
     */
    private Integer total;

    public List<UserUnClaimedCoubponItemBean> getList() {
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

    public Integer getTotal() {
        return total;
    }

    public void setList(List<UserUnClaimedCoubponItemBean> list) {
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

    public void setTotal(Integer total) {
        this.total = total;
    }


}
