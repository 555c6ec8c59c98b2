/*
 * Binds one row of the promotion picker: activity name, promotion names, validity period and a
 * checked mark. An available row shows the mark; an unavailable one is drawn in the warning colour
 * and shows its unavailableReason in place of the mark.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountBean;

import java.text.MessageFormat;
import java.util.List;

public class OrderBalanceChoiceDiscountAdapter extends BaseQuickAdapter<OrderBalanceDiscountBean, BaseViewHolder> {

    private int unavailableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);
    private int availableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_title_text_color);

    public OrderBalanceChoiceDiscountAdapter(List<OrderBalanceDiscountBean> data) {
        super(R.layout.layout_choice_discount_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceDiscountBean item) {

        // Unlike the coupon adapters, availability needs availableStatus == 1; null or any other
        // value is unavailable.
        boolean available = item.availableStatus != null && item.availableStatus == 1;

        // Checked needs checked == 1; null counts as unchecked.
        boolean checked = (item.checked != null) && (item.checked == 1);

        // The mark and the reason are toggled in opposite ways, so exactly one of them is visible
        // on each row.
        helper.setText(R.id.tv_coupon_name, item.activityName)
                .setTextColor(R.id.tv_coupon_name, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_contact_info, item.promotionNames)
                .setTextColor(R.id.tv_contact_info, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_validity_period,
                        MessageFormat.format("有效期：{0}-{1}", item.activityStartTime, item.activityEndTime))
                .setImageResource(R.id.iv_choice_state, checked ? 2131492952 : 2131492953)
                .setGone(R.id.iv_choice_state, available)
                .setText(R.id.tv_unavailable_reason, item.unavailableReason)
                .setGone(R.id.tv_unavailable_reason, !available);
    }
}
