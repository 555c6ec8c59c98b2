/*
 * Renders one coupon row. The amount text depends on the coupon type: type "1" becomes a formatted
 * money amount followed by 元, and any other type becomes the discount value followed by 折. The
 * condition and validity range are copied as given.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponItemBean;

import java.util.List;

public class ProductDetailGetTicketInSideAdapter extends BaseQuickAdapter<ProductDetailCouponItemBean, BaseViewHolder> {
    public ProductDetailGetTicketInSideAdapter(List<ProductDetailCouponItemBean> data) {
        super(R.layout.item_product_detail_get_ticket_inside, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailCouponItemBean item) {
        // Only the exact string "1" takes this branch; any other value, including null, is shown
        // as a discount.
        if ("1".equals(item.getCouponType())) {//金额券
            helper.setText(R.id.tv_coupon_amount, String.format("%s元", MoneyFormatter.format(item.getCouponAmount())));
        } else {//折扣券
            helper.setText(R.id.tv_coupon_amount, String.format("%s折", item.getCouponDiscount()));
        }
        helper.setText(R.id.tv_condition, item.getCouponCondition());
        // Start and end dates are joined with a hyphen exactly as they arrive, with no date
        // formatting.
        helper.setText(R.id.tv_time, String.format("有效期：%s-%s", item.getEffectStartDate(), item.getEffectEndDate()));
    }
}
