package com.prinetro.xingfugo.ui.order.activity;

import com.scwang.smartrefresh.layout.d.c_2;
import com.prinetro.xingfugo.ui.order.presenter.OrderRefundDetailsPresenter;

class OrderRefundRefreshListener implements c_2 {

    final OrderRefundDetailsActivity activity;

    OrderRefundRefreshListener(OrderRefundDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh repeats the details request for the activity's current orderId.
     */
    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        ((OrderRefundDetailsPresenter) activity.presenter).loadRefundDetails(activity.orderId);
    }
}
