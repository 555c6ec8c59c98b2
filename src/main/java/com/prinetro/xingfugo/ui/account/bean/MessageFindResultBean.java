/*
 * One page of message search results: the list of MessageBean items plus the paging figures
 * pageNum, pageSize, pages, size and total.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

public class MessageFindResultBean implements Serializable{
    /**
     * list is returned by reference and stays null if never set.
     */
    private List<MessageBean> list;
    /**
     * All paging figures are Strings, so checking whether more pages remain needs parsing first;
     * compared as text, "2" sorts after "10".
     */
    private String pageNum;
    private String pageSize;
    private String pages;
    private String size;
    private String total;

    public List<MessageBean> getList() {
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

    public void setList(List<MessageBean> list) {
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
