/*
 * Binds recharge records to rows: the total amount with a plus sign, the recharge time, the paid
 * amount after 实付, and an icon chosen from the pay type. Text views whose value is empty are not
 * touched, so they keep any text set earlier.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordItemBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordItemBean, BaseViewHolder> {
    public RechargeRecordAdapter(List<RechargeRecordItemBean> data) {
        super(R.layout.item_balance_recharge_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordItemBean item) {
        // This is shown only when a total amount exists, and the text itself is the total
        // amount with a leading plus.
        if (!TextUtils.isEmpty(item.getTotalAmount())) {
            helper.setText(R.id.recharge_item_money_textview, "+" + MoneyFormatter.formatPrice(item.getTotalAmount()));
        }
        if (!TextUtils.isEmpty(item.getRechargeTime())) {
            helper.setText(R.id.recharge_item_time_textview, item.getRechargeTime());
        }
        if (!TextUtils.isEmpty(item.getRechargeAmount())) {
            helper.setText(R.id.recharge_item_pay_money_textview, "实付" + MoneyFormatter.formatPrice(item.getRechargeAmount()));
        }
        // The fail icon is the default; it is shown for pay type 2 and for any pay type other than
        // 3 and 10.
        int icon = R.mipmap.icon_pay_fail;

        helper.setImageResource(R.id.recharge_item_pay_iconview, R.mipmap.icon_pay_fail);
        // Pay types are matched as exact strings.
        switch (item.getPayType()) {
            case "2":
                icon = R.mipmap.icon_pay_fail;
                break;
            case "3":
                icon = 2131492932;
                break;
            case "10":
                icon = 2131492974;
                break;
        }
        // Only this final call decides the icon, because it overwrites the one set before the
        // switch.
        helper.setImageResource(R.id.recharge_item_pay_iconview, icon);

    }
}
