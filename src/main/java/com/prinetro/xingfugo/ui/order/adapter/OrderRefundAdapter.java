/*
 * Lists refund records for an order. Each row shows the actual refund amount and the product
 * count. Each row also hosts two nested, non-scrolling lists: the refund progress steps
 * (OrderRefundProgressInfoAdapter) and the refunded products (OrderRefundShopInfoAdapter).
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;

import java.util.List;

public class OrderRefundAdapter extends BaseQuickAdapter<OrderRefundResultBean, BaseViewHolder> {

    private Context context;

    public OrderRefundAdapter(List<OrderRefundResultBean> data, Context context) {
        super(R.layout.xfxb_order_return_goods_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundResultBean item) {
        // The view with id tv_time receives the formatted actual refund amount.
        helper.setText(R.id.tv_time, "¥" + MoneyFormatter.format(item.getActualRefundAmount()));
        helper.setText(R.id.tv_refundProListSize, item.getRefundProductNum() + "件");

        // A new layout manager and adapter are created on every bind. The nested list therefore
        // always reflects the current item, even in a recycled row.
        RecyclerView refundProgressInfoRv = helper.getView(R.id.refundProgressInfoRv);
        // Vertical scrolling is turned off, so gestures on the nested list are not consumed by it
        // and go to the outer list.
        refundProgressInfoRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OrderRefundProgressInfoAdapter progressInfoAdapter = new OrderRefundProgressInfoAdapter(item.getRefundProgressList());
        refundProgressInfoRv.setAdapter(progressInfoAdapter);

        RecyclerView shopInfoRv = helper.getView(R.id.shopInfoRv);
        // Same non-scrolling setup as the progress list, here for the refunded products.
        shopInfoRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OrderRefundShopInfoAdapter shopInfoAdapter = new OrderRefundShopInfoAdapter(item.getOrderItemList());
        shopInfoRv.setAdapter(shopInfoAdapter);
    }
}
