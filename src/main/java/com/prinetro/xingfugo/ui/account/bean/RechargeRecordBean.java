/*
 * One page of recharge records; getList hands back the stored list itself, or null when absent.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 充值记录分页结果
 */
public class RechargeRecordBean implements Serializable {
    private List<RechargeRecordItemBean> list;

    public List<RechargeRecordItemBean> getList() {
        return list;
    }
}
