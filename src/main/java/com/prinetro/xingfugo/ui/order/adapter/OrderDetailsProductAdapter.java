/*
 * Lists the products of one order on the detail screen. For each product it loads the image with a
 * placeholder and fills in the name, quantity, properties and unit price, and the gift flag
 * decides whether the price or the gift label is shown.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;

import java.text.MessageFormat;
import java.util.List;

public class OrderDetailsProductAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderItemListBean, BaseViewHolder> {

    public OrderDetailsProductAdapter(List<OrderDetailsBean.OrderItemListBean> msgList) {
        super(R.layout.xfxb_product_item, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderItemListBean item) {
        // 添加协议头
        String picUrl = AppConfig.imageBaseUrl + item.picUrl;

        // 加载图片
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, picUrl, helper.getView(R.id.ivProPic),
                R.mipmap.xfxb_pic_place_holder_product, R.mipmap.xfxb_pic_place_holder_product);

        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it GONE. So
        // the unit price shows only when gift is null or 0, and the gift label shows only when
        // gift is 1. With any other gift value, such as 2, both are hidden.
        helper.setText(R.id.txTitle, item.productName)
                .setText(R.id.txCount, MessageFormat.format("x{0}", item.quantity))
                .setText(R.id.txRoles, item.propertiesIndb)
                .setText(R.id.txUnitPrice, "¥" + MoneyFormatter.format(item.unitPrice))
                .setGone(R.id.txUnitPrice, item.gift == null || item.gift == 0)
                .setGone(R.id.txGift, item.gift != null && item.gift == 1);
    }

}
