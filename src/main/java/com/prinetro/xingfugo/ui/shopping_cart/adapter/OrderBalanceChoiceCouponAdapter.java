/*
 * Binds one row of the coupon picker: the face value, the name with any usage-limit text, the
 * validity period and a checked mark. Unusable coupons are drawn in the warning colour and their
 * mark is hidden.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceCouponBean;

import java.text.MessageFormat;
import java.util.List;

public class OrderBalanceChoiceCouponAdapter extends BaseQuickAdapter<OrderBalanceCouponBean, BaseViewHolder> {

    private int unavailableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);
    private int availableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_title_text_color);

    public OrderBalanceChoiceCouponAdapter(List<OrderBalanceCouponBean> data) {
        super(R.layout.layout_choice_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceCouponBean item) {
        // Only canUse == 2 makes a coupon unusable; null or any other value counts as usable.
        boolean available = (item.canUse == null) || (item.canUse != 2);

        boolean checked = (item.checked != null) && (item.checked == 1);

        // couponType 1 shows a formatted couponAmount followed by 元; any other type, or null,
        // shows couponDiscount followed by 折.
        if (item.couponType != null && item.couponType == 1) {
            helper.setText(R.id.tv_coupon_discount, MoneyFormatter.format(item.couponAmount) + "元");
        } else {
            helper.setText(R.id.tv_coupon_discount, item.couponDiscount + "折");
        }

        String useLimit;
        // A useLimit of digits only is dropped, like an empty one; e.g. "100" adds nothing after
        // the name while "over 100" is appended.
        if (TextUtils.isEmpty(item.useLimit) || TextUtils.isDigitsOnly(item.useLimit)) {
            useLimit = "";
        } else {
            useLimit = item.useLimit;
        }

        // The check mark stays visible only when the coupon is usable; its image follows checked
        // == 1.
        helper.setTextColor(R.id.tv_coupon_discount, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_coupon_name, item.couponName + " " + useLimit)
                .setTextColor(R.id.tv_coupon_name, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_validity_period,
                        MessageFormat.format("有效期：{0}-{1}", item.couponEffectStartTime, item.couponEffectEndTime))
                .setImageResource(R.id.iv_coupon_checked, checked ? 2131492952 : 2131492953)
                .setGone(R.id.iv_coupon_checked, available);

    }
}
