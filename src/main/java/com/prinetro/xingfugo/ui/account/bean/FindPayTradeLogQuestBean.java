package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Request of findPayTradeLogPage: the page and the log type.
 */
public class FindPayTradeLogQuestBean implements Serializable {

    private int pageNum;
    private int pageSize;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
