/*
 * Binds a sectioned shopping-cart list in which header rows show a shop name and product rows show
 * a product's picture, name, price, quantity and whether it can be bought. When the section's
 * can-buy flag is false, the product row turns grey and shows a disabled icon in place of the
 * selection icon. Each clickable view in a product row is tagged with its adapter position at bind
 * time and uses this adapter as its click listener. onClick reads that tag back, looks up the
 * row's product and routes the click by view id to an OnCartItemListener. It does nothing while no
 * listener is held.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.widgetlib.view.SwipeMenuLayout;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductSection;

import java.text.MessageFormat;

public class ShoppingCartFragmentAdapter extends BaseSectionQuickAdapter<OrderCartProductSection, BaseViewHolder> implements View.OnClickListener {

    /**
     * The colours are parsed once per adapter. Grey replaces every text colour on a row that
     * cannot be bought.
     */
    private final int colorGray = Color.parseColor("#9B9B9B");
    private final int colorDark = Color.parseColor("#333333");
    private final int colorLightGray = Color.parseColor("#A7A1A4");
    private final int colorRed = Color.parseColor("#CE0E2D");
    @Override
    protected void convert(BaseViewHolder helper, OrderCartProductSection item) {

        // Product rows read their data from the section's t field, while header rows use header in
        // convertHead.
        OrderCartProduct orderCartProduct = item.t;

        //可购买
        helper.setVisible(R.id.iv_select_product,item.getCanBy())
                .setVisible(R.id.iv_no_select_product,!item.getCanBy())
                .setTextColor(R.id.tv_product_name,item.getCanBy()?colorDark:colorGray)
                .setTextColor(R.id.tv_sku_property,item.getCanBy()?colorLightGray:colorGray)
                .setTextColor(R.id.tv_product_price,item.getCanBy()?colorRed:colorGray)
                .setGone(R.id.rl_can_buy_tag,item.getCanBy())
                .setGone(R.id.tv_disable_reason,!item.getCanBy());

        // The selection image is only chosen for buyable rows. Otherwise the selection view is
        // hidden in favour of the disabled icon, so its image is left as it was.
        if(item.getCanBy()){
            helper.setImageResource(R.id.iv_select_product, orderCartProduct.getChecked() == 1
                    ? R.mipmap.shopping_cart_selected_product : R.mipmap.shopping_cart_unselected_product);
        }

        // The tags are rewritten on every bind because recycled views would otherwise keep the
        // position of the row they last showed, and onClick depends on these tags.
        setClickListeners(helper,R.id.btn_minus,R.id.view_product_detail, R.id.btn_plus, R.id.iv_select_product,R.id.iv_delete);

        // The picture URL is the configured image base URL joined with the product's path. The
        // default list image serves as both the placeholder and the error image.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, AppConfig.imageBaseUrl + orderCartProduct.getPicUrl(), helper.getView(R.id.iv_product), R.mipmap.defaultlist, R.mipmap.defaultlist);
        // The price is the yen sign followed by MoneyFormatter's rendering of the unit price's
        // string form, so getUnitPrice must not return null.
        helper.setText(R.id.tv_product_name, orderCartProduct.getProductName())
                .setText(R.id.tv_product_price,  MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getUnitPrice().toString())))
                .setText(R.id.tv_sku_property, orderCartProduct.getSkuProperty())
                .setText(R.id.tv_product_num, String.valueOf(orderCartProduct.getQuantity()))
                .setText(R.id.tv_disable_reason, orderCartProduct.getReason());

    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderCartProductSection item) {
        // The top line and the can-buy top block depend on whether this header sits at adapter
        // position 0, so the first header of the whole list is drawn differently from the later
        // ones.
        helper.setText(R.id.tv_shop_name, item.header)
                .setGone(R.id.view_top_line, helper.getAdapterPosition() != 0)
                .setGone(R.id.cl_can_buy_top, helper.getAdapterPosition() == 0);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position comes from the tag written by setClickListeners at the last bind, and
            // mData.get fetches the section at that index.
            int position = (int) view.getTag();
            OrderCartProduct orderCartProduct = mData.get(position).t;
            switch (view.getId()) {
                case R.id.btn_plus:
                    listener.onPlusClick(position, orderCartProduct);
                    break;
                case R.id.view_product_detail://进入商品详情
                    listener.onProductDetailClick(position, orderCartProduct);
                    break;
                case R.id.btn_minus:
                    listener.onMinusClick(position, orderCartProduct);
                    break;
                case R.id.iv_select_product:
                    listener.onCheckClick(position, orderCartProduct);
                    break;
                case R.id.iv_delete:
                    listener.onRemoveClick(position, orderCartProduct);
                    // Once the removal has been reported, the swipe menu held in SwipeMenuLayout's
                    // view cache is closed.
                    SwipeMenuLayout.getViewCache().closeMenu();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each callback receives the position read from the clicked view's tag and the product of the
     * section at that position.
     */
    public interface OnCartItemListener {

        void onProductDetailClick(int position, OrderCartProduct orderCartProduct);

        void onCheckClick(int position, OrderCartProduct shoppingCartProduct);

        void onMinusClick(int position, OrderCartProduct shoppingCartProduct);

        void onRemoveClick(int position, OrderCartProduct shoppingCartProduct);

        void onPlusClick(int position, OrderCartProduct shoppingCartProduct);
    }

    private OnCartItemListener listener;

    public ShoppingCartFragmentAdapter() {
        // Product rows inflate item_shopping_cart_product and header rows inflate
        // item_shopping_cart_head. The list starts with null data.
        super(R.layout.item_shopping_cart_product, R.layout.item_shopping_cart_head, null);
    }

    /**
     * Each id must exist in the row layout, because getView's result is used directly. The tag
     * holds the holder's adapter position at bind time.
     */
    private void setClickListeners(BaseViewHolder holder, int... ids) {
        if (ids != null) {
            for (int id : ids) {
                holder.getView(id).setOnClickListener(this);
                holder.getView(id).setTag(holder.getAdapterPosition());
            }
        }
    }
}
