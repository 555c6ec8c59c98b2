/*
 * One page of balance records; getList returns the stored list itself, not a copy, and null when
 * none was set.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 余额明细分页结果
 */
public class BalanceConsumptionRecordRelustBean implements Serializable {
    private List<BalanceConsumptionRecordRelustItemBean> list;

    public List<BalanceConsumptionRecordRelustItemBean> getList() {
        return list;
    }
}
