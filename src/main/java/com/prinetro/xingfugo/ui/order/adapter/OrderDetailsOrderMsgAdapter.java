/*
 * Binds each OrderDetailsMsgItem to one row of the order details layout, writing its key into
 * txKey and its value into txValue. The adapter keeps no other state.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsMsgItem;

import java.util.List;

public class OrderDetailsOrderMsgAdapter extends BaseQuickAdapter<OrderDetailsMsgItem, BaseViewHolder> {

    public OrderDetailsOrderMsgAdapter(List<OrderDetailsMsgItem> msgList) {
        super(R.layout.xfxb_order_details_item, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsMsgItem item) {
        helper.setText(R.id.txKey, item.getKey())
                .setText(R.id.txValue, item.getValue());
    }
}
