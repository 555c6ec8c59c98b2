/*
 * Pull-to-refresh handler for the balance consumption record list: it resets the activity's shared
 * page counter to 1, then asks the activity to request the list again.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 余额消费记录  刷新监听
 */
class BalanceConsumptionRecordRefreshListener implements OnRefreshListener {
    final BalanceConsumptionRecordActivity activity;

    BalanceConsumptionRecordRefreshListener(BalanceConsumptionRecordActivity activity) {

        this.activity = activity;
    }

    //下拉刷新，从第一页重新请求
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.pageNum = 1;
        activity.requestRecordList();
    }
}
