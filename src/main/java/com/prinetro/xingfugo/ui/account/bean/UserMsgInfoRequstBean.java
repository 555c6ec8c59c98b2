/*
 * Holds four request values, two Strings and two boxed page numbers, with plain getters and
 * setters.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class UserMsgInfoRequstBean implements Serializable {
    private String clientId;
    /**
     * The boxed Integer fields stay null until set. Unboxing getPageNum or getPageSize into an int
     * before the setters run throws a NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize;
    private String receiver;

    public String getClientId() {
        return clientId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
