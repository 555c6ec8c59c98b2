/*
 * Pull-to-refresh handler for the recharge record list: it resets the activity's shared page
 * counter to 1 and has the presenter request that first page using the activity's page size.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Activity的监听类
 * 充值记录 刷新监听
 */
class RechargeRecordRefreshListener implements OnRefreshListener {
    final RechargeRecordActivity activity;

    RechargeRecordRefreshListener(RechargeRecordActivity activity) {

        this.activity = activity;
    }

    //下拉刷新，从第一页重新请求
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.presenter.requestRechargeRecords(activity.page, activity.pageSize);
    }
}
