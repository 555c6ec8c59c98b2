package com.prinetro.xingfugo.ui.account.activity;

import com.scwang.smartrefresh.layout.d.c_2;

/**
 * 余额消费记录  刷新监听
 */
class BalanceConsumptionRecordRefreshListener implements c_2 {
    final BalanceConsumptionRecordActivity activity;

    BalanceConsumptionRecordRefreshListener(BalanceConsumptionRecordActivity activity) {

        this.activity = activity;
    }

    //下拉刷新，从第一页重新请求
    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Reset to the first page before requestRecordList so a refresh reloads from the start.
        activity.pageNum = 1;
        activity.requestRecordList();
    }
}
