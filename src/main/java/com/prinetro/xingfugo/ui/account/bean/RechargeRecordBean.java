package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recharge records.
 */
public class RechargeRecordBean implements Serializable {

    private List<RechargeRecordItemBean> list;

    public List<RechargeRecordItemBean> getList() {
        return list;
    }
}
