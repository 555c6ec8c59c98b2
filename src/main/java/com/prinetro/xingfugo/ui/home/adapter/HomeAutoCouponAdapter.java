/*
 * Fills each row of the home page's automatically granted coupon list, showing one of two blocks
 * within the same row layout. A scope type of "1" shows the shop coupon block with its name,
 * expiry and a shop and goods range text. Any other non-empty scope type shows the general block
 * with its amount or discount, name and expiry. Every view is reset before this choice because
 * rows are reused.
 */
package com.prinetro.xingfugo.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeItemResult;

import java.util.List;

/**
 * @function 首页自动领取的优惠券列表
 */
public class HomeAutoCouponAdapter extends BaseQuickAdapter<FindAutoStysemCouponeItemResult, BaseViewHolder> implements View.OnClickListener {


    public HomeAutoCouponAdapter(List<FindAutoStysemCouponeItemResult> data) {
        super(R.layout.layout_select_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAutoStysemCouponeItemResult item) {

        // Both blocks are hidden and every text is cleared first, because a recycled holder still
        // carries the previous coupon's values. Each later branch writes only the fields it has
        // data for.
        helper.getView(R.id.rlayout_coupon_item).setVisibility(View.GONE);
        helper.getView(R.id.rlayout_shop_coupon_item).setVisibility(View.GONE);
        helper.setText(R.id.tv_shop_coupon_title, "");
        helper.setText(R.id.tv_end_time, "");
        helper.setText(R.id.tv_shop_scope, "");
        helper.setText(R.id.tv_coupon_title, "");
        helper.setText(R.id.tv_coupon_time, "");
        helper.setText(R.id.coupon_money, "");
        helper.setText(R.id.coupon_unit, "");

        // When the scope type is empty, the row stays cleared.
        if (!TextUtils.isEmpty(item.getCouponInfo().getCouponScopeType())) {

            if (item.getCouponInfo().getCouponScopeType().equals("1")) {
                helper.getView(R.id.rlayout_coupon_item).setVisibility(View.GONE);
                helper.getView(R.id.rlayout_shop_coupon_item).setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getCouponInfo().getCouponName())) {
                    helper.setText(R.id.tv_shop_coupon_title, item.getCouponInfo().getCouponName());
                }
                if (!TextUtils.isEmpty(item.getEffectEndDate())) {
                    // The expiry is prefixed with 有效期到, and the date string is shown exactly as
                    // received.
                    helper.setText(R.id.tv_end_time, "有效期到" + item.getEffectEndDate());
                }

                // The range text is built in two parts. The shop range comes first ("1" means all
                // shops, any other non-empty value means some shops), then the goods range, joined
                // with "、" only when the first part is present. For example, shop range "1" with
                // goods range "2" gives "所有店铺、部分商品", and an empty shop range with goods range "1"
                // gives just "所有商品".
                String shopScopeStr = "";
                if (!TextUtils.isEmpty(item.getCouponInfo().getCouponUseShopRangeType())) {
                    if (item.getCouponInfo().getCouponUseShopRangeType().equals("1")) {
                        shopScopeStr = "所有店铺";
                    } else {
                        shopScopeStr = "部分店铺";
                    }
                }

                if (!TextUtils.isEmpty(item.getCouponInfo().getCouponUseSkuRangeType())) {
                    if (item.getCouponInfo().getCouponUseSkuRangeType().equals("1")) {
                        if (!TextUtils.isEmpty(shopScopeStr)) {
                            shopScopeStr = shopScopeStr + "、所有商品";
                        }else{
                            shopScopeStr = shopScopeStr + "所有商品";
                        }
                    } else {
                        if (!TextUtils.isEmpty(shopScopeStr)) {
                            shopScopeStr = shopScopeStr + "、部分商品";
                        }else{
                            shopScopeStr = shopScopeStr + "部分商品";
                        }
                    }
                }

                // The text is left empty when both range types are empty.
                if (!TextUtils.isEmpty(shopScopeStr)) {
                    helper.setText(R.id.tv_shop_scope, shopScopeStr);
                }
            } else {
                // This branch takes every non-empty scope type other than "1", not only one
                // particular value.
                helper.getView(R.id.rlayout_shop_coupon_item).setVisibility(View.GONE);
                helper.getView(R.id.rlayout_coupon_item).setVisibility(View.VISIBLE);
                //优惠券面额
                if (!TextUtils.isEmpty(item.getCouponInfo().getCouponType())) {
                    // Type "0" and unrecognised types leave the amount and the unit empty.
                    switch (item.getCouponInfo().getCouponType()) {
                        case "0":
                            break;
                        case "1":
                            // The amount string is parsed with Long.valueOf before formatting, so
                            // a non-numeric or empty amount throws NumberFormatException here.
                            helper.setText(R.id.coupon_money, MoneyFormatter.format(Long.valueOf(item.getCouponInfo().getCouponAmount())));
                            helper.setText(R.id.coupon_unit, "元");
                            break;
                        case "2":
                            // The discount is shown as the raw string followed by 折, with no
                            // formatting.
                            helper.setText(R.id.coupon_money, item.getCouponInfo().getCouponDiscount());
                            helper.setText(R.id.coupon_unit, "折");
                            break;
                    }
                }


                if (!TextUtils.isEmpty(item.getCouponInfo().getCouponName())) {
                    helper.setText(R.id.tv_coupon_title, item.getCouponInfo().getCouponName());
                }

                if (!TextUtils.isEmpty(item.getEffectEndDate())) {
                    helper.setText(R.id.tv_coupon_time, "有效期到" + item.getEffectEndDate());
                }

            }

        }

    }

    @Override
    public void onClick(View v) {

    }
}
