/*
 * Binds recharge-result coupon references to rows that show a value with its unit, a coupon name
 * and an expiry label. convert picks the value from the coupon type. Type 1 shows the amount
 * formatted by MoneyFormatter with the unit 元, and type 2 shows the discount with the unit 折.
 * Every other case shows dashes, and so does a missing coupon info, type or name.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserRechargeResultCouponeBean;

import java.util.List;

/**
 * 充值优惠列表适配器, 可用优惠券列表
 */
public class UserRechageCouponAdapter extends BaseQuickAdapter<UserRechargeResultCouponeBean.CouponRefs, BaseViewHolder> implements View.OnClickListener {

    public UserRechageCouponAdapter(List<UserRechargeResultCouponeBean.CouponRefs> data) {
        super(R.layout.user_recharge_coupon_item, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void convert(BaseViewHolder helper, UserRechargeResultCouponeBean.CouponRefs item) {

        //优惠折扣
        if (item.getCouponInfo() != null && !TextUtils.isEmpty(item.getCouponInfo().getCouponType())) {
            switch (item.getCouponInfo().getCouponType()) {
                case "1":
                    // The amount goes through Long.valueOf and then MoneyFormatter.format, whose
                    // result is the displayed number.
                    helper.setText(R.id.txt_coupon_num, MoneyFormatter.format(Long.valueOf(item.getCouponInfo().getCouponAmount())));
                    helper.setText(R.id.txt_coupon_unit, "元");
                    break;
                case "2":
                    // The discount is shown exactly as stored, with no formatting.
                    helper.setText(R.id.txt_coupon_num, item.getCouponInfo().getCouponDiscount());
                    helper.setText(R.id.txt_coupon_unit, "折");
                    break;
                // Type "0" and any unknown type show dash placeholders in both fields.
                case "0":
                default:
                    helper.setText(R.id.txt_coupon_num, "- -");
                    helper.setText(R.id.txt_coupon_unit, "-");
            }
        } else {
            // Null coupon info or an empty type gives the same dash output as an unknown type.
            helper.setText(R.id.txt_coupon_num, "- -");
            helper.setText(R.id.txt_coupon_unit, "-");
        }

        //优惠券名称
        if (item.getCouponInfo() != null && !TextUtils.isEmpty(item.getCouponInfo().getCouponName())) {
            helper.setText(R.id.txt_coupon_des, item.getCouponInfo().getCouponName());
        } else {
            helper.setText(R.id.txt_coupon_des, "- -");
        }

        //过期时间
        if (!TextUtils.isEmpty(item.getEffectEndDate())) {
            // For example, an end date D gives the label 有效期到D; with no end date the prefix stays
            // and dashes follow it.
            helper.setText(R.id.txt_coupon_deadline, "有效期到" + item.getEffectEndDate());
        } else {
            helper.setText(R.id.txt_coupon_deadline, "有效期到- -");
        }


    }
}
