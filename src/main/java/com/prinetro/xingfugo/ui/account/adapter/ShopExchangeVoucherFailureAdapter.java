/*
 * Binds each exchanged-coupon row of the failure layout: name, usage limit, validity range, and an
 * optional use explanation. A long explanation starts collapsed to one line behind a toggle arrow.
 * Taps go to ShopExchangeVoucherFailureExpandListener, which reads that row's line limit and
 * updates the adapter-wide expanded flag.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeItemBean;

import java.util.List;

/**
 * 积分兑换后的优惠券
 */
public class ShopExchangeVoucherFailureAdapter extends BaseQuickAdapter<UserConponAndExchangeItemBean, BaseViewHolder> implements View.OnClickListener {
    //默认不展开
    boolean expanded;

    public ShopExchangeVoucherFailureAdapter(List<UserConponAndExchangeItemBean> data) {
        super(R.layout.shop_exchange_voucher_failure, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void convert(BaseViewHolder helper, UserConponAndExchangeItemBean item) {

        // An empty or null value still writes "" so a recycled row view does not keep the previous
        // item's text.
        if (!TextUtils.isEmpty(item.getCouponName())) {
            helper.setText(R.id.txt_coupon_name, item.getCouponName());
        } else {
            helper.setText(R.id.txt_coupon_name, "");
        }

        if (!TextUtils.isEmpty(item.getCouponLimit())) {
            helper.setText(R.id.txt_coupon_content, item.getCouponLimit());
        } else {
            helper.setText(R.id.txt_coupon_content, "");
        }

        helper.setText(R.id.txt_coupon_time, item.getEffectStartDate() + "-" + item.getEffectEndDate());

        RelativeLayout layoutExplain = helper.getView(R.id.layout_explain);
        final ImageView toggle = helper.getView(R.id.img_expand);
        final TextView txtExplain = helper.getView(R.id.txt_explain);


        if (!TextUtils.isEmpty(item.getUseExplain())) {
            layoutExplain.setVisibility(View.VISIBLE);
            txtExplain.setText(item.getUseExplain());

            //长度超过20的展示展开箭头，否则不显示
            if (item.getUseExplain().length() > 20) {
                // For example, 21 characters show one ellipsized line with the arrow, while 20
                // show in full with no arrow. The flag is shared, so the last bound row sets it.
                expanded = true;
                toggle.setVisibility(View.VISIBLE);
                toggle.setBackgroundResource(R.mipmap.ic_expand_more_gray);
                txtExplain.setEllipsize(TextUtils.TruncateAt.END);
                txtExplain.setMaxLines(1);
            } else {
                expanded = false;
                toggle.setVisibility(View.GONE);
                // Clearing the ellipsize lets short text display untruncated.
                txtExplain.setEllipsize(null);
                txtExplain.setMaxLines(30);
            }

        } else {
            // With no explanation the whole section hides, so the listener attached below stays
            // unreachable for this row.
            layoutExplain.setVisibility(View.GONE);
        }


        // The failure listener flips the same adapter-level flag, but a tap starts from its own
        // row's line limit.
        toggle.setOnClickListener(new ShopExchangeVoucherFailureExpandListener(this, toggle, txtExplain));

    }
}
