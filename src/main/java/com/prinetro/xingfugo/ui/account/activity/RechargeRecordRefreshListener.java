package com.prinetro.xingfugo.ui.account.activity;

import com.scwang.smartrefresh.layout.d.c_2;
import com.prinetro.xingfugo.ui.account.presenter.UserRechargeRecordPresenter;

/**
 * Activity的监听类
 * 充值记录 刷新监听
 */
class RechargeRecordRefreshListener implements c_2 {
    final RechargeRecordActivity activity;

    RechargeRecordRefreshListener(RechargeRecordActivity activity) {

        this.activity = activity;
    }

    //下拉刷新，从第一页重新请求
    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Reset to page 1 before the request so a refresh reloads from the first page, not the
        // next one.
        activity.pageIndex = 1;
        ((UserRechargeRecordPresenter) activity.presenter).requestRechargeRecords(activity.pageIndex, activity.pageSize);
    }
}
