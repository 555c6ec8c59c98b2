/*
 * Binds the summary rows of the order balance screen, each a title with a content text that falls
 * back to a hint. The hint takes the warning colour for two specific hint strings, and a seckill
 * row's parent view is disabled.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountMsgItem;

import java.util.List;

public class OrderBalanceDiscountMsgAdapter extends BaseQuickAdapter<OrderBalanceDiscountMsgItem, BaseViewHolder> {

    private int emptyHintColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);
    private int hintColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_text_color);

    public OrderBalanceDiscountMsgAdapter(List<OrderBalanceDiscountMsgItem> data) {
        super(R.layout.layout_order_balance_discount_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceDiscountMsgItem item) {

        helper.setText(R.id.tv_item_title, item.key);
        TextView itemContent = (TextView) helper.getView(R.id.tv_user_coupon_state);

        // centerValue 以不同颜色显示在 value 之前
        if (!TextUtils.isEmpty(item.value)) {
            // centerValue is only shown together with a non-empty value; an empty value clears the
            // text so the hint appears instead.
            SpanUtils.SpanBuilder builder = SpanUtils.createSpanBuilder("");

            if (!TextUtils.isEmpty(item.centerValue)) {
                builder.append(item.centerValue);
                builder.setForegroundColor(emptyHintColor);
                builder.append("  ");
            }

            builder.append(item.value);

            itemContent.setText(builder.build());
        } else {
            itemContent.setText("");
        }

        // The warning colour is used only when the hint is exactly 暂无可选 or 暂无可用; any other hint,
        // including null, uses the body colour.
        itemContent.setHint(item.hint);
        itemContent.setHintTextColor((("暂无可选".equals(item.hint)) || ("暂无可用".equals(item.hint)))
                ? emptyHintColor : hintColor);


        // 秒杀商品的条目不可用
        if (item.isSeckill) {
            // Both branches set enabled explicitly, so a recycled view disabled for one row is
            // enabled again for a later non-seckill row.
            helper.getView(R.id.ll_balance_item_parent).setEnabled(false);
        } else {
            helper.getView(R.id.ll_balance_item_parent).setEnabled(true);
        }
    }
}
