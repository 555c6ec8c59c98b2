package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the balance log.
 */
public class BalanceConsumptionRecordRelustBean implements Serializable {

    private List<BalanceConsumptionRecordRelustItemBean> list;

    public List<BalanceConsumptionRecordRelustItemBean> getList() {
        return list;
    }
}
