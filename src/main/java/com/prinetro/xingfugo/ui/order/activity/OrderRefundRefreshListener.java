/*
 * Pull-to-refresh handler that reloads refunds for the activity's current orderId; the header is
 * stopped later by the activity's result or error callback.
 */
package com.prinetro.xingfugo.ui.order.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class OrderRefundRefreshListener implements OnRefreshListener {

    final OrderRefundDetailsActivity activity;

    OrderRefundRefreshListener(OrderRefundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.presenter.loadRefundDetails(activity.orderId);
    }
}
