/*
 * Binds one row of the exchange certificate picker: the certificate name, its validity period and
 * a checked mark. Unusable certificates get the warning colour on the name and have the mark
 * hidden.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceExchangeCertificateBean;

import java.text.MessageFormat;
import java.util.List;

public class OrderBalanceChoiceExchangeCertificateAdapter
        extends BaseQuickAdapter<OrderBalanceExchangeCertificateBean, BaseViewHolder> {

    private int unavailableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);
    private int availableTextColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_title_text_color);

    public OrderBalanceChoiceExchangeCertificateAdapter(List<OrderBalanceExchangeCertificateBean> data) {
        super(R.layout.layout_choice_exchange_certificate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceExchangeCertificateBean item) {
        // As with coupons, only canUse == 2 marks a certificate unusable; null or any other value
        // counts as usable.
        boolean available = item.canUse == null || item.canUse != 2;

        // Checked needs checked == 1; null counts as unchecked.
        boolean checked = (item.checked != null) && (item.checked == 1);

        // There is no reason text here, so an unusable row differs only by colour and the missing
        // mark.
        helper.setText(R.id.tv_coupon_name, item.couponName)
                .setTextColor(R.id.tv_coupon_name, available ? availableTextColor : unavailableTextColor)
                .setText(R.id.tv_validity_period,
                        MessageFormat.format("有效期：{0}-{1}", item.couponEffectStartTime, item.couponEffectEndTime))
                .setImageResource(R.id.iv_choice_state, checked ? 2131492952 : 2131492953)
                .setGone(R.id.iv_choice_state, available);

    }
}
