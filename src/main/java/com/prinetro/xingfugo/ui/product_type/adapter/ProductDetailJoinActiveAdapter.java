/*
 * Shows one activity per row by copying its name and condition into text views and joining its
 * start and end times with a hyphen; the rows come from the list passed to the constructor.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;

import java.util.List;

public class ProductDetailJoinActiveAdapter extends BaseQuickAdapter<ProductDetailActiveBean, BaseViewHolder> {
    public ProductDetailJoinActiveAdapter(List<ProductDetailActiveBean> data) {
        super(R.layout.item_product_detail_join_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailActiveBean item) {
        helper.setText(R.id.tv_activity_name, item.getActivityName());
        helper.setText(R.id.tv_activity_condition, item.getActivityCondition());
        // Times are printed as raw strings, so a null value appears as the text "null".
        helper.setText(R.id.tv_activity_time, String.format("%s-%s", item.getActivityStartTime(), item.getActivityEndTime()));
    }
}
