/*
 * Shows an order's payment lines as key/value rows. Binding matches OrderDetailsOrderMsgAdapter
 * exactly and differs only in the row layout that is inflated.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsMsgItem;

import java.util.List;

public class OrderDetailsPaymentAdapter extends BaseQuickAdapter<OrderDetailsMsgItem, BaseViewHolder> {

    public OrderDetailsPaymentAdapter(List<OrderDetailsMsgItem> msgList) {
        super(R.layout.xfxb_order_payment_item, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsMsgItem item) {
        helper.setText(R.id.txKey, item.getKey())
                .setText(R.id.txValue, item.getValue());
    }
}
