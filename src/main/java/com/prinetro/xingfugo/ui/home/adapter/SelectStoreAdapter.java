/*
 * Lists shops for selection, and each bean's show flag decides whether a row shows its selection
 * marker, highlight bar and detail button. Tapping a row sets show on that row alone, redraws the
 * list and reports the position to the StoreSelectListener. The detail button reports its position
 * separately. moveSelectedToTop marks a given shop by id and rebuilds the list with that shop
 * first.
 */
package com.prinetro.xingfugo.ui.home.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SelectStoreAdapter extends BaseQuickAdapter<ResShopMsgBean, BaseViewHolder> {
    private StoreSelectListener listener;
    public SelectStoreAdapter(List<ResShopMsgBean> data) {
        super(R.layout.item_select_store, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ResShopMsgBean item) {
        // setGone makes each view visible when show is true and sets it to GONE otherwise.
        holder.setGone(R.id.iv_select_shop, item.show)
                .setGone(R.id.shop_selected_bar, item.show)
                .setGone(R.id.shop_detail, item.show);
        // A new slide animation is attached to the marker on every bind, chosen by the same show
        // flag.
        if (item.show) {
            holder.getView(R.id.iv_select_shop).setAnimation(createShowAnimation());
        } else {
            holder.getView(R.id.iv_select_shop).setAnimation(createHideAnimation());
        }
        holder.setText(R.id.shop_address, item.getAddress());
        if (item.getBusinessTime() != null) {
            holder.setText(R.id.shop_begin_end_time, String.format("营业时间 %s-%s", item.getBusinessTime().startTime, item.getBusinessTime().endTime));
        }else{
            holder.setText(R.id.shop_begin_end_time,"");
        }
        holder.setText(R.id.tv_shop_name, item.getName());
        TextView tv_shop_distance = holder.getView(R.id.tv_shop_distance);
        // Only a positive distance is shown. It is divided by 1000 to two decimals with HALF_UP
        // rounding and labelled km, so 1235 gives "距离您1.24km".
        if (item.getDistance() > 0) {
            tv_shop_distance.setVisibility(View.VISIBLE);
            BigDecimal distance = BigDecimal.valueOf(item.getDistance());
            distance = distance.divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
            tv_shop_distance.setText(String.format("距离您%s%s", distance.toString(), "km"));
        } else {
            tv_shop_distance.setVisibility(View.GONE);
        }
        fillDeliveryTags(holder);

        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a reused holder reports where it sits now.
            // notifyDataSetChanged then rebinds every row so the new show flags take effect.
            int position = holder.getAdapterPosition();
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).show = i == position;
            }
            notifyDataSetChanged();

            if (listener != null) listener.onItemSelected(position);
        });
        holder.getView(R.id.shop_detail).setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                listener.onDetailClick(position);
            }
        });
    }

    /**
     * create 出现动画
     */
    private TranslateAnimation createShowAnimation() {
        // fromY is 1 and toY is 0, in units of the view's own height, so the marker rises from one
        // height below into place over 500 ms.
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setDuration(500);
        return translateAnim;
    }

    /**
     * create 隐藏动画
     */
    private TranslateAnimation createHideAnimation() {
        // This is the reverse of the show animation: Y goes from 0 to 1 own height, so the marker
        // moves down out of place.
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnim.setDuration(500);
        return translateAnim;
    }

    public void setStoreSelectListener(StoreSelectListener listener) {
        this.listener = listener;
    }

    private void fillDeliveryTags(BaseViewHolder holder) {
        LinearLayout ll_delivery = holder.getView(R.id.store_tag_layout);
        // Old tags are removed first because a reused holder would otherwise collect another pair
        // on each bind. Every shop gets the same two tags.
        ll_delivery.removeAllViews();
        String[] deliveryTags = new String[]{"可外送", "可自提"};
        for (int i = 0; i < deliveryTags.length; i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DimenUtils.toPx(mContext, R.dimen.dp_2), 0, 0, 0);
            layoutParams.width = DimenUtils.toPx(mContext, R.dimen.dp_35);
            textView.setLayoutParams(layoutParams);
            int paddingLR = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_5);
            int paddingTB = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            textView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            textView.setBackgroundResource(R.drawable.shop_order_bg);
            textView.setTextColor(android.graphics.Color.parseColor("#000000"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setSingleLine(true);
            textView.setText(deliveryTags[i]);
            ll_delivery.addView(textView);
        }
    }

    /**
     * Listener for the selection of the shop
     */
    public interface StoreSelectListener {
        void onItemSelected(int position);

        void onDetailClick(int position);
    }

    /**
     * 移动选中的项到第一位，执行notifyDataSetChanged方法
     */
    public void moveSelectedToTop(ResShopMsgBean item) {
        // Items whose id equals the given item's id get show set to true and all others false.
        // selected holds the index of the last match.
        if (item == null) return;
        List<ResShopMsgBean> items = getData();
        // If nothing matches, or the given item has a null id, selected stays 0. The first item
        // then stays first and no row is marked.
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            if (item.getId() != null && item.getId().equals(items.get(i).getId())) {
                items.get(i).show = true;
                selected = i;
            } else {
                items.get(i).show = false;
            }
        }

        // The selected item goes first and the rest keep their order, so ids A, B, C with C
        // selected give C, A, B. The size check stops an empty list from failing on get(0).
        List<ResShopMsgBean> temp = new ArrayList<>();
        if (items.size() > selected) {
            temp.add(items.get(selected));
        }
        for (int i = 0; i < items.size(); i++) {
            if (i != selected) {
                temp.add(items.get(i));
            }
        }
        setNewData(temp);
    }

}
