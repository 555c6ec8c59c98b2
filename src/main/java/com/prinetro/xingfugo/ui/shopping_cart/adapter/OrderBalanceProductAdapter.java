/*
 * Binds one ordered product row on the order balance screen: name, joined property values,
 * quantity, price and an optional tag. Items paid with an exchange coupon show a price of 0 and
 * the 已用券 tag, gifts show 赠, and the name's max width narrows whenever a tag is visible. The last
 * row uses a different divider and property layout.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;

import java.util.List;

public class OrderBalanceProductAdapter extends BaseQuickAdapter<OrderBalanceBean.OrderItem, BaseViewHolder> {

    private int narrowMaxWidth = DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.product_type_max_width_narrow);
    private int wideMaxWidth = DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.product_type_max_width_normal);

    public OrderBalanceProductAdapter(List<OrderBalanceBean.OrderItem> data) {
        super(R.layout.layout_order_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBalanceBean.OrderItem item) {

        int position = helper.getAdapterPosition();
        // 最后一条与其他条目显示不同的分隔视图
        if (position == mData.size() - 1) {
            // With three items, positions 0 and 1 show divider_line_large and hide
            // ll_product_property, while position 2 does the opposite.
            helper.setGone(R.id.divider_line_large, false)
                    .setGone(R.id.ll_product_property, true);
        } else {
            helper.setGone(R.id.divider_line_large, true)
                    .setGone(R.id.ll_product_property, false);
        }

        // Non-null property values are joined with a full-width comma; e.g. values A, null, B give
        // "A，B", and a null list gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (item.skuPropertyList != null) {
            for (PropertyValueBean bean : item.skuPropertyList) {
                if (bean == null || bean.propertyValue == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("，");
                }
                builder.append(bean.propertyValue);
            }
        }
        String propertyValue = builder.toString();
        // The displayed price is 0 for an exchange-coupon item whatever unitPrice holds, e.g. 1500
        // becomes 0 before formatting.
        long unitPrice = item.unitPrice;
        if (item.useExchangeCoupon != null && item.useExchangeCoupon == 1) {
            unitPrice = 0;
        }
        // The property text is hidden when nothing was joined.
        helper.setText(R.id.tv_goods_name, item.productName)
                .setText(R.id.tv_goods_product_property, propertyValue)
                .setGone(R.id.tv_goods_product_property, !TextUtils.isEmpty(propertyValue))
                .setText(R.id.tv_goods_buy_num, "x" + item.quantity)
                .setText(R.id.tv_goods_price, "¥" + MoneyFormatter.format(unitPrice));

        TextView productName = (TextView) helper.getView(R.id.tv_goods_name);
        TextView tag = (TextView) helper.getView(R.id.tv_product_gift_sign);

        // 使用兑换券的商品，价格显示为 0 ，这里做特殊处理， 通过 useExchangeCoupon = 1 来判别设置显示 “已用券” 标识
        if (item.useExchangeCoupon != null && item.useExchangeCoupon == 1) {
            // Coupon use takes precedence: an item with useExchangeCoupon 1 and gift 1 shows only
            // 已用券.
            tag.setVisibility(View.VISIBLE);
            tag.setText("已用券");
            productName.setMaxWidth(narrowMaxWidth);
        } else if (item.gift != null && item.gift == 1) {
            // 如果是赠品。显示 “赠” 标识,
            tag.setVisibility(View.VISIBLE);
            tag.setText("赠");
            productName.setMaxWidth(narrowMaxWidth);
        } else {
            // This branch hides the tag and restores the wide width, so a recycled row does not
            // keep a previous item's tag or narrow width.
            tag.setVisibility(View.GONE);
            productName.setMaxWidth(wideMaxWidth);
        }

    }
}
