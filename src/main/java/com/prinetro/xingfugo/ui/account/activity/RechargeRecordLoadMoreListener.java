/*
 * Load-more handler for the recharge record list: with fewer rows than one page it ends paging,
 * otherwise it asks the presenter for the activity's current page.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 充值记录加载更多
 */
class RechargeRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final RechargeRecordActivity activity;

    RechargeRecordLoadMoreListener(RechargeRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not advanced here; the request uses whatever value the activity holds when this
        // fires.
        if (activity.recordAdapter.getData().size() < activity.pageSize) {
            activity.recordAdapter.loadMoreEnd();
            return;
        }
        activity.presenter.requestRechargeRecords(activity.page, activity.pageSize);
    }
}
