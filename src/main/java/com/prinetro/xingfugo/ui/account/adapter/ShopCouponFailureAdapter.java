/*
 * Binds expired shop coupons to rows with the same fields as usable coupons: value and unit by
 * type, name, limit, validity range and an optional collapsible explanation. It uses its own
 * layout and view ids, the icon_arrow_down arrow, a 10-line cap for short explanations, and no use
 * button or use callback. The expand arrow gets a ShopCouponFailureExpandListener built on each
 * bind with this adapter and the row's arrow and text views.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeItemBean;

import java.util.List;

/**
 * 已失效店铺优惠券
 */
public class ShopCouponFailureAdapter extends BaseQuickAdapter<UserConponAndExchangeItemBean, BaseViewHolder> implements View.OnClickListener{
    /**
     * Overwritten on every bind with whether that row's explanation is over 20 characters, so it
     * holds the value for the row bound most recently.
     */
    boolean explainTruncated;

    public ShopCouponFailureAdapter(List<UserConponAndExchangeItemBean> data) {
        super(R.layout.item_shop_coupon_whose_users_are_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserConponAndExchangeItemBean item) {

        // Clearing both value views first keeps a recycled row from showing the previous coupon's
        // value when the type is 0, unknown or empty.
        helper.setText(R.id.item_shop_coupon_whose_users_number, "");
        helper.setText(R.id.item_shop_coupon_whose_users_danwei_text, "");
        if(!TextUtils.isEmpty(item.getCouponType())){
            // Uses the same type mapping as usable coupons: type 1 in 元, type 2 in 折, and other
            // values left empty.
            switch (item.getCouponType()){
                case "0":
                    break;
                case "1":
                    helper.setText(R.id.item_shop_coupon_whose_users_number,
                            MoneyFormatter.formatPrice(Long.valueOf(item.getCouponAmount())));
                    helper.setText(R.id.item_shop_coupon_whose_users_danwei_text,"元");
                    break;
                case "2":  //折扣券
                    helper.setText(R.id.item_shop_coupon_whose_users_number,item.getCouponDiscount());
                    helper.setText(R.id.item_shop_coupon_whose_users_danwei_text,"折");
                    break;
            }
        }

        if(!TextUtils.isEmpty(item.getCouponName())){
            helper.setText(R.id.item_shop_coupon_whose_users_name,item.getCouponName());
        }else{
            helper.setText(R.id.item_shop_coupon_whose_users_name, "");
        }

        if(!TextUtils.isEmpty(item.getCouponLimit())){
            helper.setText(R.id.item_shop_coupon_whose_users_level,item.getCouponLimit());
        }else{
            helper.setText(R.id.item_shop_coupon_whose_users_level, "");
        }

        helper.setText(R.id.item_shop_coupon_whose_users_time,
                item.getEffectStartDate()+"-"+item.getEffectEndDate());

        RelativeLayout item_expand_layout = (RelativeLayout)helper.getView(R.id.item_shop_coupon_whose_users_expand_layout);
        ImageView item_shop_coupon_expandview = (ImageView)helper.getView(R.id.item_shop_coupon_whose_users_expandview);
        TextView item_shop_coupon_explain_textview = (TextView)helper.getView(R.id.item_shop_coupon_whose_users_explain_textview);

        if(!TextUtils.isEmpty(item.getUseExplain())){ //有说明
            item_expand_layout.setVisibility(View.VISIBLE);
            item_shop_coupon_explain_textview.setText(item.getUseExplain());
            // For example, a 21-character explanation collapses to one ellipsized line with the
            // arrow shown, while a 20-character one shows in full, up to 10 lines, with the arrow
            // gone.
            if(item.getUseExplain().length() > 20){
                explainTruncated = true;
                item_shop_coupon_expandview.setVisibility(View.VISIBLE);
                item_shop_coupon_expandview.setBackgroundResource(R.mipmap.icon_arrow_down);
                item_shop_coupon_explain_textview.setEllipsize(TextUtils.TruncateAt.END);
                item_shop_coupon_explain_textview.setMaxLines(1);
            }else {
                explainTruncated = false;
                item_shop_coupon_expandview.setVisibility(View.GONE);
                item_shop_coupon_explain_textview.setEllipsize(null);
                item_shop_coupon_explain_textview.setMaxLines(10);
            }

        }else{
            // Without an explanation only the expand area is hidden; the arrow's listener is still
            // replaced below.
            item_expand_layout.setVisibility(View.GONE);
        }


        // Replaced on every bind so the listener refers to this row's views, not those of the item
        // the row showed before.
        item_shop_coupon_expandview.setOnClickListener(new ShopCouponFailureExpandListener(this,item_shop_coupon_expandview,
                item_shop_coupon_explain_textview));
    }

    @Override
    public void onClick(View v) {
    }
}
