/*
 * Write-only query for one page of balance records: the caller sets page number, page size and
 * type, and any unset int stays 0.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 余额明细查询请求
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
