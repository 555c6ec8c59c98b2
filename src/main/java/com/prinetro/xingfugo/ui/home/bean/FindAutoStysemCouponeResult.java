/*
 * Wraps one page of FindAutoStysemCouponeItemResult entries together with paging figures, all held
 * as Strings with no arithmetic or checks. The list starts as null, not empty, so iterating
 * getList without a null check fails on a bean whose list was never set.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class FindAutoStysemCouponeResult implements Serializable {

    private List<FindAutoStysemCouponeItemResult> list;
    /**
     * Page figures are text, so working out, for example, whether more pages remain means parsing
     * pageNum and pages first.
     */
    private String pageNum;
    private String pageSize;
    private String pages;
    private String size;
    private String total;

    public List<FindAutoStysemCouponeItemResult> getList() {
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

    public void setList(List<FindAutoStysemCouponeItemResult> list) {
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
