package com.prinetro.xingfugo.invitation.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;

import java.util.List;

/**
 * <p>加载订单列表</p>
 */
public interface OrderListView extends BaseView {

    /**
     * isRefresh replaces the shown list instead of appending to it. A false hasMore or a null list
     * ends loading more.
     */
    void showOrderList(List<OrderListResultBean.OrderItem> list, boolean isRefresh, boolean hasMore);

    void showListError(RequestErrorType requestErrorType, String msg, boolean isReleased);

}
