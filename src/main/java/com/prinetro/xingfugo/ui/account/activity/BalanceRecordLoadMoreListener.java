/*
 * Load-more handler for the balance record list that ends paging when the list is shorter than one
 * page, and otherwise has the activity request more.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 余额记录 加载更多
 */
class BalanceRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final BalanceConsumptionRecordActivity activity;

    BalanceRecordLoadMoreListener(BalanceConsumptionRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with pageSize 20 and 12 rows loaded, the first page was already partial, so
        // loadMoreEnd stops paging and no request is sent.
        if (activity.adapter.getData().size() < activity.pageSize) {
            activity.adapter.loadMoreEnd();
            return;
        }
        activity.requestRecordList();
    }
}
