/*
 * Binds one refunded product: it loads the product image through the shared image loader, then
 * fills in the name, properties, refund amount and refunded quantity. Text fields are written only
 * when their value is non-empty, while the refund amount is always written.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundShopInfo;

import java.util.List;

public class OrderRefundShopInfoAdapter extends BaseQuickAdapter<OrderRefundShopInfo, BaseViewHolder> {

    public OrderRefundShopInfoAdapter(List<OrderRefundShopInfo> data) {
        super(R.layout.xfxb_item_order_return_goods_shop_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundShopInfo item) {
        // 添加协议头
        String picUrl = AppConfig.imageBaseUrl + item.getPicUrl();
        // 图片
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, picUrl, helper.getView(R.id.ivProductPic),
                R.mipmap.xfxb_pic_place_holder_product, R.mipmap.xfxb_pic_place_holder_product);
        //名称
        if (!TextUtils.isEmpty(item.getProductName())) {
            // When the name is empty, this set is skipped and the view keeps whatever text it
            // already had, including text from a recycled row.
            helper.setText(R.id.tv_productName, item.getProductName());
        }
        //属性
        if (!TextUtils.isEmpty(item.getPropertiesIndb())) {
            // Properties follow the same rule: they are written only when non-empty.
            helper.setText(R.id.tv_propstxt, item.getPropertiesIndb());
        }
        //退款金额
        helper.setText(R.id.tv_refundAmout, "¥" + MoneyFormatter.format(item.getRefundAmount()));

        //数量
        if (!TextUtils.isEmpty(item.getRefundQuantity())) {
            // The refund quantity is a string here, since it goes through TextUtils.isEmpty. It is
            // written with an "x" prefix only when non-empty.
            helper.setText(R.id.tv_refundQuantity, "x" + item.getRefundQuantity());
        }
    }
}
