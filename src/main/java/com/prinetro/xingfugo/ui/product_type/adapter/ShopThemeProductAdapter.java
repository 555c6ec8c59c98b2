/*
 * Binds each ProductBean to a product card row through BaseQuickAdapter: image, tags, name, stock,
 * delivery note, prices, an action button picked by buttonType and itemNum, and a status bar built
 * at bind time. Card taps are debounced, and both card and button taps are forwarded to the
 * OnProductActionListener. That listener is not null-checked, so setActionListener must run before
 * any tap. Pixel sizes and colours are resolved once per adapter from the application context.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopProductProdceBean;
import com.prinetro.xingfugo.ui.product_type.bean.StatusSettingBean;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

public class ShopThemeProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Dimensions and colours are read once when the adapter is created, so each bind reuses them
     * instead of resolving resources per row.
     */
    private int itemGap= DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.dp_2);
    private int marginOuter=DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.dp_12);
    private int iconSize=DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.dp_16);
    private int marginInner=DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.dp_6);
    private int statusTextSize=DimenUtils.getDimen(AppContextHolder.getContext(), R.dimen.sp_12);
    private int statusTextColor= ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_font_663e);
    private int statusHighlightColor=ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_main_dark);

    public ShopThemeProductAdapter(List<ProductBean> data) {
        super(R.layout.item_shop_them_product,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean product) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if(product==null){
            return;
        }
        View llContent = holder.getView(R.id.ll_content);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
        // Margins alternate with adapter position. Even rows get marginOuter (dp_12) on the left
        // and marginInner (dp_6) on the right, and odd rows the reverse. For example, position 3
        // gets dp_6 on the left and dp_12 on the right.
        layoutParams.leftMargin=holder.getAdapterPosition()%2==0?marginOuter:marginInner;
        layoutParams.rightMargin=holder.getAdapterPosition()%2==0?marginInner:marginOuter;
        ImageView ivProduct=holder.getView(R.id.iv_product);
        // AppConfig.imageBaseUrl is prefixed to imageUrl. product_default_icon serves as both the
        // placeholder and the error image.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, AppConfig.imageBaseUrl+product.imageUrl, ivProduct, R.mipmap.product_default_icon, R.mipmap.product_default_icon);

        if(product.activityInfo!=null){
            // setGone(id, true) shows a view and false hides it. The level tag therefore appears
            // only when participantType equals the Integer 2, and Objects.equals tolerates a null.
            // The activity tag appears only when its label is non-empty.
            holder.setGone(R.id.tv_level_tag,Objects.equals(2,product.activityInfo.participantType))
                    .setText(R.id.tv_level_tag,product.activityInfo.participantLabel)
                    .setGone(R.id.tv_activity_tag,!TextUtils.isEmpty(product.activityInfo.activityLabel))
                    .setText(R.id.tv_activity_tag, product.activityInfo.activityLabel);
        }else{
            // Both tags are hidden explicitly because a recycled row may still show them from an
            // earlier product.
            holder.setGone(R.id.tv_level_tag,false)
                    .setGone(R.id.tv_activity_tag,false);
        }
        holder.setText(R.id.tv_product_name,product.productName)
                .setGone(R.id.tv_stock,!TextUtils.isEmpty(product.stockText))
                .setText(R.id.tv_stock,product.stockText);

        // The null check comes first because switching on a null Integer throws
        // NullPointerException when it unboxes. Values 1 and 2 show their fixed notes, and any
        // other value hides the view.
        if(product.deliveryStatus!=null){
            switch (product.deliveryStatus) {
                case 1:
                    holder.setGone(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "不支持外送");
                    break;
                case 2:
                    holder.setGone(R.id.tv_delivery_status, true).setText(R.id.tv_delivery_status, "不支持自提");
                    break;
                default:
                    holder.setGone(R.id.tv_delivery_status, false);
                    break;
            }
        }else{
            holder.setGone(R.id.tv_delivery_status, false);
        }

        TextView tvPrice=holder.getView(R.id.tv_price);
        // A missing minPrice clears the text so a recycled row never keeps another product's
        // price.
        if(product.minPrice!=null){
            tvPrice.setText("¥" + MoneyFormatter.formatPrice(product.minPrice));
        }else{
            tvPrice.setText("");
        }

        TextView tvOldPrice=holder.getView(R.id.tv_old_price);
        // The old price is visible only when linePrice is above 0. A null or 0 value hides it.
        tvOldPrice.setVisibility(product.linePrice != null && product.linePrice.longValue() > 0 ? View.VISIBLE : View.GONE);
        // The strike-through flag is OR'ed onto the paint's current flags, so flags already set on
        // the paint are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText(MessageFormat.format("￥{0}", MoneyFormatter.formatPrice(product.linePrice)));

        // buttonType picks which of the two mutually exclusive buttons is visible. "1" shows the
        // cart button, "2" and "3" show tv_product_norm with their own labels, and any other value
        // falls back on itemNum.
        if("1".equals(product.buttonType)){
            holder.setGone(R.id.tv_cart_count,true)
                    .setGone(R.id.tv_product_norm,false);
        }else if("2".equals(product.buttonType)){
            holder.setGone(R.id.tv_cart_count,false)
                    .setGone(R.id.tv_product_norm,true)
                    .setText(R.id.tv_product_norm,"选规格");
        }else if("3".equals(product.buttonType)){
            holder.setGone(R.id.tv_cart_count,false)
                    .setGone(R.id.tv_product_norm,true)
                    .setText(R.id.tv_product_norm,"立即预订");
        }else{
            // More than one item shows tv_product_norm. A null, 0 or 1 shows tv_cart_count
            // instead. For example, itemNum 3 shows the norm button and itemNum 1 shows the cart
            // button.
            if(product.itemNum!=null && product.itemNum > 1) {
                holder
                        .setGone(R.id.tv_cart_count, false)
                        .setGone(R.id.tv_product_norm, true).setText(R.id.tv_product_norm, "选规格");
            }else{
                holder.setGone(R.id.tv_cart_count,true)
                        .setGone(R.id.tv_product_norm,false);
            }
        }

        ShopProductProdceBean shopProductProduce=product.shopProductProduce;
        // A status bar needs a non-empty statusSettingList. A shopProductProduce with a null or
        // empty list counts as having no status.
        boolean hasStatus = shopProductProduce != null && shopProductProduce.statusSettingList != null && shopProductProduce.statusSettingList.size() > 0;
        bindStatus(holder, product, hasStatus);

        // The divider line shows when either the status bar or the stock text is present.
        holder.setGone(R.id.view_line, hasStatus || !TextUtils.isEmpty(product.stockText));

        // This listener captures the product being bound and is replaced on every bind, so it
        // always acts on the row's current item.
        holder.getView(R.id.ll_content).setOnClickListener(v -> {
            // ignore repeated clicks within one second
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            // lastClickTime is one field for the whole adapter, so an accepted tap on any card
            // blocks taps on every card for the next 1000 ms.
            lastClickTime = System.currentTimeMillis();
            // getAdapterPosition is read at tap time, not bind time. It can be NO_POSITION (-1) if
            // the row is no longer in the adapter.
            actionListener.onItemClick(holder.getAdapterPosition(),product);
        });

        // Both buttons share this handler. buttonType "3" goes to onBookClick whatever itemNum is.
        // Otherwise itemNum above 1 goes to onButtonClick, and exactly 1 goes to
        // onSingleItemAddClick with the tapped view and the product image. A null or smaller
        // itemNum shows the not_exist_norm toast.
        View.OnClickListener clickListener = v -> {
            if("3".equals(product.buttonType)){
                actionListener.onBookClick(product.buttonType,holder.getAdapterPosition(),product);
            }else{
                if(product.itemNum!=null && product.itemNum > 1) {
                    actionListener.onButtonClick(product.buttonType,holder.getAdapterPosition(),product);

                }else if(product.itemNum!=null && product.itemNum == 1){
                    actionListener.onSingleItemAddClick(product.buttonType,holder.getAdapterPosition(),product,v,holder.getView(R.id.iv_product));
                }else {
                    ToastUtils.showToastRes(R.string.not_exist_norm);
                }
            }
        };
        holder.getView(R.id.tv_product_norm).setOnClickListener(clickListener);
        holder.getView(R.id.tv_cart_count).setOnClickListener(clickListener);
    }

    /**
     * The container's visibility follows hasStatus. Its text and children, however, are rebuilt
     * whenever shopProductProduce is non-null, even when the list is empty.
     */
    private void bindStatus(BaseViewHolder holder, ProductBean product,boolean hasStatus) {
        holder.setGone(R.id.ll_status_container, hasStatus);
        if(product.shopProductProduce!=null){
            holder.setText(R.id.tv_status_text,product.shopProductProduce.produceText);
            LinearLayout llStatusBar =(LinearLayout) holder.getView(R.id.ll_status_bar);
            // Rows are recycled, so earlier labels and arrows are removed first. Without this they
            // would pile up on every bind.
            llStatusBar.removeAllViews();
            List<StatusSettingBean> statusSettingList=product.shopProductProduce.statusSettingList;
           if(statusSettingList!=null){
                for (int i = 0; i < statusSettingList.size(); i++) {
                    StatusSettingBean statusSettingBean=statusSettingList.get(i);
                    TextView tv = new TextView(mContext);
                    tv.setText(statusSettingBean.statusName);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so statusTextSize is applied as a raw
                    // pixel value and not scaled again.
                    tv.setTextSize(0,statusTextSize);
                    // Only an isHighlight of exactly 1 uses the highlight colour. Any other value
                    // gets the normal status colour.
                    tv.setTextColor(statusSettingBean.isHighlight==1?statusHighlightColor:statusTextColor);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llStatusBar.addView(tv,layoutParams);
                    // arrow icon between consecutive status labels
                    if (i != statusSettingList.size()-1){
                        ImageView iv = new ImageView(mContext);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv.setImageResource(R.mipmap.arrow_mark_icon);

                        // With n statuses the bar holds n labels and n-1 arrows. For example,
                        // three statuses give label, arrow, label, arrow, label. Each arrow is an
                        // iconSize square with itemGap on both sides.
                        int secondLW = iconSize;
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(secondLW, secondLW);
                        iconParams.leftMargin = itemGap;
                        iconParams.rightMargin = itemGap;

                        llStatusBar.addView(iv,iconParams);
                    }
                }
            }
        }
    }

    private OnProductActionListener actionListener;
    /**
     * Starts at construction time rather than 0, so taps during the adapter's first second are
     * ignored as well.
     */
    private long lastClickTime=System.currentTimeMillis();

    public void setActionListener(OnProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for card and button taps. The position is the adapter position read at tap time.
     */
    public interface OnProductActionListener{
        void onItemClick(int position, ProductBean product);
        void onButtonClick(String type, int position, ProductBean product);
        void onSingleItemAddClick(String type, int position, ProductBean product, View valueView, View chooseNormView);
        void onBookClick(String type, int position, ProductBean product);
    }
}
