/*
 * Renders production flow steps as labels. A step whose isHighlight equals 1 gets black text and
 * any other value gets light text. The arrow is hidden only on the last position, so arrows fall
 * between steps.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.StatusSettingBean;

import java.util.List;

public class ProductProduceFlowAdapter extends BaseQuickAdapter<StatusSettingBean, BaseViewHolder> {
    public ProductProduceFlowAdapter(List<StatusSettingBean> data) {
        super(R.layout.item_produce_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusSettingBean item) {
        helper.setText(R.id.tv_label, item.statusName);
        helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(item.isHighlight == 1 ? R.color.text_black : R.color.text_light));
        helper.setVisible(R.id.iv_arrow, helper.getPosition() != mData.size() - 1);
    }
}
