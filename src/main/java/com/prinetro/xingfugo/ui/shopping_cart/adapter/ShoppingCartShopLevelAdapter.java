/*
 * Binds the products of one cart group inside the nested list created by
 * ShoppingCartOneLevelAdapter. The group type passed to the constructor styles every row: type 3
 * greys the text and shows the disabled icon and reason instead of the selection icon, and type 1
 * adds each product's promotion label. The price depends on the product's joined activity. A
 * limited-time discount (checkedPromotionType 7) shows the activity price with the struck-through
 * unit price beside it, and every other case shows the unit price alone. Row buttons report the
 * holder's position within this group, together with the product, to the OnCartItemListener given
 * to setListener.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.widgetlib.view.SwipeMenuLayout;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;

import java.text.MessageFormat;
import java.util.List;

public class ShoppingCartShopLevelAdapter extends BaseQuickAdapter<OrderCartProduct, BaseViewHolder>{

    private final int colorLightGray = Color.parseColor("#DCDCDC");
    private final int colorDark = Color.parseColor("#333333");
    private final int colorGray = Color.parseColor("#9B9B9B");
    private final int colorRed = Color.parseColor("#CE0E2D");
    /**
     * Only the constructor assigns the type, so it stays fixed for this adapter's lifetime.
     */
    private int type = 0;

    @Override
    protected void convert(BaseViewHolder helper, OrderCartProduct item) {

        OrderCartProduct orderCartProduct = item;
        // iv_select_product is also passed to setGone further down this chain, and that later call
        // decides its final visibility from type alone. The checked state only picks its image
        // further down.
        helper.setVisible(R.id.iv_select_product,orderCartProduct.getChecked()==1)
                .setVisible(R.id.iv_no_select_product,type==3)
                .setTextColor(R.id.tv_product_name,type!=3?colorDark:colorLightGray)
                .setTextColor(R.id.tv_sku_property,type!=3?colorDark:colorLightGray)
                .setTextColor(R.id.tv_product_price,type!=3?colorRed:colorLightGray)
                .setTextColor(R.id.tv_limit_warn,colorGray)
                .setGone(R.id.tv_limit_warn,type==1)
                .setGone(R.id.iv_select_product,type!=3)
                .setGone(R.id.rl_can_buy_tag,type!=3)
                .setGone(R.id.tv_disable_reason,type==3);

        TextView title = helper.getView(R.id.tv_product_title);
        // The promotion label is only shown in type 1 groups, and only when the label is
        // non-empty.
        if (type==1&&!TextUtils.isEmpty(orderCartProduct.getPromotionLabel())) {
            title.setVisibility(View.VISIBLE);
            title.setText(orderCartProduct.getPromotionLabel());
        } else {
            title.setVisibility(View.GONE);
        }



        // tv_limit_warn doubles as the old-price view, so the branches below set its visibility
        // again and replace the setGone made above.
        TextView tvOldPrice =  helper.getView(R.id.tv_limit_warn);
        //判断商品活动类型
        if(orderCartProduct.getJoinActivity()==1){
            // checkedPromotionType 3 shows the plain unit price with no old price.
            if(orderCartProduct.getCheckedPromotionType()==3){
                tvOldPrice.setVisibility(View.GONE);
                helper.setText(R.id.tv_product_price, MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getUnitPrice().toString())));
            }else if(orderCartProduct.getCheckedPromotionType()==7){
                //限时折扣
                helper.setText(R.id.tv_product_price, MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getActivityPrice().toString())));
                // For example, an activity price of 8 and a unit price of 10 show ¥8 as the price
                // and a struck-through ¥10, with the digits as MoneyFormatter renders them.
                tvOldPrice.setText(MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getUnitPrice().toString())));
                tvOldPrice.setVisibility(View.VISIBLE);
                // setFlags adds the strike-through flag to the paint's other flags.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                // Here hiding the view is enough: the strike-through flag from the type 7 branch
                // may stay on this view's paint, but the view is not shown.
                tvOldPrice.setVisibility(View.GONE);
                helper.setText(R.id.tv_product_price, MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getUnitPrice().toString())));
            }
        }else{
            // Products not joined to an activity always show the plain unit price.
            tvOldPrice.setVisibility(View.GONE);
            helper.setText(R.id.tv_product_price, MessageFormat.format("{0}{1}", "¥", MoneyFormatter.formatMoney(orderCartProduct.getUnitPrice().toString())));
        }

        // This image is set for every row, although the view is only shown outside type 3 groups.
        helper.setImageResource(R.id.iv_select_product,orderCartProduct.getChecked() == 1
                ? R.mipmap.shopping_cart_selected_product : R.mipmap.shopping_cart_unselected_product);
        // The picture URL is the configured image base URL joined with the product's path. The
        // default list image covers both loading and failure.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, AppConfig.imageBaseUrl + orderCartProduct.getPicUrl(), helper.getView(R.id.iv_product), R.mipmap.defaultlist, R.mipmap.defaultlist);
        helper.setText(R.id.tv_product_name, orderCartProduct.getProductName())
                .setText(R.id.tv_sku_property, orderCartProduct.getSkuProperty())
                .setText(R.id.tv_product_num, String.valueOf(orderCartProduct.getQuantity()))
                .setText(R.id.tv_disable_reason, orderCartProduct.getReason());


        // These listeners are called without a null check. ShoppingCartOneLevelAdapter sets one
        // right after creating this adapter.
        // The listeners take the minus as onProductDetailClick (a -1 change, confirmed at 1).
        helper.getView(R.id.btn_minus).setOnClickListener(v -> {
                listener.onProductDetailClick(helper.getAdapterPosition(),orderCartProduct);

        });

        helper.getView(R.id.view_product_detail).setOnClickListener(v -> {
            listener.onMinusClick(helper.getAdapterPosition(),orderCartProduct);
        });

        // Each handler calls getAdapterPosition when clicked, so it reports the row's place in
        // this nested list at that moment rather than at bind time.
        helper.getView(R.id.btn_plus).setOnClickListener(v -> {
            listener.onPlusClick(helper.getAdapterPosition(),orderCartProduct);
        });


        helper.getView(R.id.iv_select_product).setOnClickListener(v -> {
            listener.onCheckClick(helper.getAdapterPosition(),orderCartProduct);
        });

        helper.getView(R.id.iv_delete).setOnClickListener(v -> {
            listener.onRemoveClick(helper.getAdapterPosition(),orderCartProduct);
            // Once the removal has been reported, the swipe menu held in SwipeMenuLayout's view
            // cache is closed.
            SwipeMenuLayout.getViewCache().closeMenu();
        });
    }

    /**
     * The positions passed are within this group's nested list, not within the outer list of
     * groups.
     */
    public interface OnCartItemListener {

        void onProductDetailClick(int position, OrderCartProduct orderCartProduct);

        void onCheckClick(int position, OrderCartProduct shoppingCartProduct);

        void onMinusClick(int position, OrderCartProduct shoppingCartProduct);

        void onRemoveClick(int position, OrderCartProduct shoppingCartProduct);

        void onPlusClick(int position, OrderCartProduct shoppingCartProduct);
    }

    private ShoppingCartShopLevelAdapter.OnCartItemListener listener;

    public void setListener(ShoppingCartShopLevelAdapter.OnCartItemListener listener) {
        this.listener = listener;
    }

    /**
     * products may be null. ShoppingCartOneLevelAdapter passes null and then supplies the list
     * through setNewData.
     */
    public ShoppingCartShopLevelAdapter(int type, List<OrderCartProduct> products) {
        super(R.layout.item_shopping_cart_product, products);
        this.type = type;
    }
}
