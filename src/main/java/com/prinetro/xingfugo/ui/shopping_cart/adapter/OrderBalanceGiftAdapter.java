/*
 * Binds one row of the gift picker: product name, property value and a state icon. Unavailable
 * gifts are drawn in the warning colour, show the unavailable label and get the disabled icon.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftProductBean;

import java.util.List;

public class OrderBalanceGiftAdapter extends BaseQuickAdapter<OrderBalanceGiftProductBean, BaseViewHolder> {

    private int availableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_title_text_color);
    private int unavailableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);

    public OrderBalanceGiftAdapter(List<OrderBalanceGiftProductBean> data) {
        super(R.layout.layout_choice_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceGiftProductBean item) {

        // Availability needs availableStatus == 1 and checked needs checked == 1; null counts as
        // false for both.
        boolean available = item.availableStatus != null && item.availableStatus == 1;
        boolean checked = item.checked != null && item.checked == 1;

        // The unavailable label is visible only when the gift is unavailable.
        helper.setText(R.id.tv_coupon_name, item.productName)
                .setTextColor(R.id.tv_coupon_name, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_gift_activity_name, item.productPropertyValue)
                .setTextColor(R.id.tv_gift_activity_name, available ? availableTextColor : unavailableTextColor)
                .setGone(R.id.tv_gift_unavailable, !available);

        // One ImageView carries all three states, so each branch sets an image and no earlier icon
        // remains on a recycled row.
        ImageView giftChoiceState = helper.getView(R.id.iv_choice_state);

        // Unavailability wins over checked: an unavailable gift shows ic_disabled even when
        // checked is 1.
        if (!available) {
            giftChoiceState.setImageResource(R.drawable.ic_disabled);
        } else if (checked) {
            giftChoiceState.setImageResource(2131492952);
        } else {
            giftChoiceState.setImageResource(2131492953);
        }
    }
}
