/*
 * Binds each coupon group row to a nested vertical list. convert finds the row's inner
 * RecyclerView, gives it a LinearLayoutManager built from the context stored at construction, and
 * attaches an inner adapter over that group's coupon list.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;

import java.util.List;

public class ProductDetailGetTicketAdapter extends BaseQuickAdapter<ProductDetailCouponBean, BaseViewHolder> {
    private Context context;

    public ProductDetailGetTicketAdapter(Context context, List<ProductDetailCouponBean> data) {
        super(R.layout.item_product_detail_get_ticket, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailCouponBean item) {
        RecyclerView rv_coupon = helper.getView(R.id.rv_coupon);
        rv_coupon.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // shows only the current group's coupons.
        ProductDetailGetTicketInSideAdapter adapter = new ProductDetailGetTicketInSideAdapter(item.getCouponList());
        rv_coupon.setAdapter(adapter);
    }
}
