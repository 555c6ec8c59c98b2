/*
 * Binds the list of promotion activities a user can pick for a cart group. Each row shows the
 * activity's title, its rule or delivery window, the activity period and the applicable products,
 * all coloured red when the activity is checked. Tapping the selection icon reports the holder's
 * position at click time, together with the bound activity, to the OnActivitySelectListener given
 * to setListener.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartActivityList;

import java.util.List;

public class ShoppingCartSelectActivityAdapter extends BaseQuickAdapter<OrderCartActivityList, BaseViewHolder> {

    public interface OnActivitySelectListener{
        void onActivitySelect(int position,OrderCartActivityList orderCartActivityList);
    }

    private OnActivitySelectListener listener;
    private final int colorDark = Color.parseColor("#333333");
    private final int colorRed = Color.parseColor("#CE0E2D");

    public ShoppingCartSelectActivityAdapter(List<OrderCartActivityList> data) {
        super(R.layout.item_shopping_cart_select_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCartActivityList item) {

            // activityType 7 shows the delivery-time line and hides the rule line, and every other
            // type does the reverse. checked == 1 alone decides the icon and the red text.
            helper.setImageResource(R.id.iv_select,item.getChecked()==1?R.mipmap.shopping_cart_selected_product : R.mipmap.shopping_cart_unselected_product)
                    .setGone(R.id.tv_reach_price,item.getActivityType()==7)
                    .setGone(R.id.tv_promotion_rule,item.getActivityType()!=7)
                    .setTextColor(R.id.tv_promotion_title,item.getChecked()==1?colorRed:colorDark)
                    .setTextColor(R.id.tv_promotion_rule,item.getChecked()==1?colorRed:colorDark)
                    .setTextColor(R.id.tv_reach_price,item.getChecked()==1?colorRed:colorDark)
                    .setTextColor(R.id.tv_activity_time,item.getChecked()==1?colorRed:colorDark)
                    .setTextColor(R.id.tv_limited_product,item.getChecked()==1?colorRed:colorDark);

            // When the name is empty, the title text is left untouched. When it is present, the
            // prefix depends on whether activityType is 7.
            if(!TextUtils.isEmpty(item.getActivityName())){
                helper.setText(R.id.tv_promotion_title,item.getActivityType()==7?"[限时折扣]-"+item.getActivityName():"[满减满折]-"+item.getActivityName());
            }

            // With no delivery start time, the line reads as unlimited. Otherwise the start and
            // end times are joined by a hyphen, so start 10:00 and end 18:00 give 10:00-18:00
            // after the label.
            helper.setText(R.id.tv_reach_price,!TextUtils.isEmpty(item.getDeliveryStartTime())?"配送时间："+item.getDeliveryStartTime()+"-"+item.getDeliveryEndTime():"配送时间：不限定");

            // The rule is cleared explicitly when it is empty so that a recycled row does not keep
            // a previous activity's rule.
            if(!TextUtils.isEmpty(item.getPromotionNames())){
                helper.setText(R.id.tv_promotion_rule,item.getPromotionNames());
            } else {
                helper.setText(R.id.tv_promotion_rule,"");
            }


            // A missing start or end time becomes an empty string, but the hyphen is always
            // written, so an activity with only an end time shows "-" followed by that time.
            helper.setText(R.id.tv_activity_time,"活动时间："+(!TextUtils.isEmpty(item.getActivityStartTime())?item.getActivityStartTime():"")+"-"+
                    (!TextUtils.isEmpty(item.getActivityEndTime())?item.getActivityEndTime():""));

            // String concatenation turns a null applicable-product value into the text null.
            helper.setText(R.id.tv_limited_product,"适用商品："+item.getApplicableProduct());

            helper.getView(R.id.iv_select).setOnClickListener(v -> {
               listener.onActivitySelect(helper.getAdapterPosition(),item);
            });
    }

    public void setListener(OnActivitySelectListener listener) {
        this.listener = listener;
    }
}
