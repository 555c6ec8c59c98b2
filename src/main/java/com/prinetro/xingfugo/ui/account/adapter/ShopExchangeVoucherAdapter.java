/*
 * Binds exchanged coupon items to rows that show a name, a limit text, a start-end validity range
 * and an optional usage explanation that can be folded to one line. A tap on a row's detail area
 * posts an EventExchangeVouchers event with value 1 on the default EventBus. convert sets each
 * row's starting fold state and puts a new ShopExchangeVoucherExpandListener on the row's toggle
 * icon. That listener and convert share the adapter-wide expanded flag, which is true while the
 * text is cut to one line and holds whatever the last bound or tapped row set.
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
import com.prinetro.xingfugo.ui.account.bean.EventExchangeVouchers;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeItemBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 积分兑换后的优惠券
 */
public class ShopExchangeVoucherAdapter extends BaseQuickAdapter<UserConponAndExchangeItemBean, BaseViewHolder> implements View.OnClickListener {
    //默认不展开
    boolean expanded;


    public ShopExchangeVoucherAdapter(List<UserConponAndExchangeItemBean> data) {
        super(R.layout.shop_exchange_voucher_success, data);
    }

    @Override
    public void onClick(View v) {
        //优惠券详情
        if (v.getId() == R.id.layout_coupon_detail) {
            EventBus.getDefault().post(new EventExchangeVouchers(1));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserConponAndExchangeItemBean item) {

        // This adapter is registered again on every bind, so a reused row still sends its detail
        // taps to onClick.
        helper.getView(R.id.layout_coupon_detail).setOnClickListener(this);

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

        // Both dates are joined exactly as returned, so a null date appears as the word null, for
        // example a label ending in -null.
        helper.setText(R.id.txt_coupon_time, item.getEffectStartDate() + "-" + item.getEffectEndDate());

        RelativeLayout layoutExplain = helper.getView(R.id.layout_explain);
        final ImageView toggle = helper.getView(R.id.img_expand);
        final TextView txtExplain = helper.getView(R.id.txt_explain);


        if (!TextUtils.isEmpty(item.getUseExplain())) {
            layoutExplain.setVisibility(View.VISIBLE);
            txtExplain.setText(item.getUseExplain());

            //长度超过20的展示展开箭头，否则不显示
            if (item.getUseExplain().length() > 20) {
                expanded = true;
                toggle.setVisibility(View.VISIBLE);
                toggle.setBackgroundResource(R.mipmap.icon_expand_less);
                txtExplain.setEllipsize(TextUtils.TruncateAt.END);
                txtExplain.setMaxLines(1);
            } else {
                expanded = false;
                toggle.setVisibility(View.GONE);
                txtExplain.setEllipsize(null);
                txtExplain.setMaxLines(30);
            }

        } else {
            // With no explanation the whole area is hidden, and the arrow state from the row's
            // previous item is left as it was.
            layoutExplain.setVisibility(View.GONE);
        }


        // A new listener on each bind ties the toggle to this row's icon and text view and
        // replaces the listener left by the row's previous item.
        toggle.setOnClickListener(new ShopExchangeVoucherExpandListener(this, toggle, txtExplain));

    }
}
