/*
 * Binds a sectioned product list. Header items show a type name; product items show an image,
 * activity labels, stock and delivery notes, prices, an action button and an optional
 * production-flow strip. convert sets each view's visibility from the ProductBean, and
 * bindProduceStatus builds the strip in code. There are two click paths. fl_product_add goes
 * through onClick, with its position stored in the view tag and a one-second debounce. cl_more and
 * iv_add share a lambda that picks a listener method from buttonType and itemNum, so setListener
 * has to be called before those buttons are tapped.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.product_type.bean.ProductActivityInfoBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.product_type.bean.ShopProductProdceBean;
import com.prinetro.xingfugo.ui.product_type.bean.StatusSettingBean;

import java.text.MessageFormat;
import java.util.List;

public class ProductTypeProductAdapter extends BaseSectionQuickAdapter<ProductItem, BaseViewHolder> implements View.OnClickListener {
    /**
     * Pixel sizes and colours are resolved once per adapter from the application context and are
     * used for the views that bindProduceStatus creates in code.
     */
    private int iconMargin = DimenUtils.toPixelSize(AppContextHolder.getContext(), R.dimen.product_produce_flow_icon_margin);
    private int iconSize = DimenUtils.toPixelSize(AppContextHolder.getContext(), R.dimen.product_produce_flow_icon_max_width);
    private int textSize = DimenUtils.toPixelSize(AppContextHolder.getContext(), R.dimen.product_item_produce_flow_text_size);
    private int normalColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_gray);
    private int highlightColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_dark);

    public ProductTypeProductAdapter(List<ProductItem> data) {
        super(R.layout.item_product_type_product, R.layout.item_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        ProductBean data = item.t;
        // An item with no product data returns early, so the row keeps whatever its recycled views
        // last showed.
        if (data == null) {
            return;
        }
        // The divider is shown unless an item exists after this position and the item at this
        // position is a header. For example, with 5 items at position 4, the size check fails and
        // the divider shows.
        helper.setGone(R.id.view_divider, !(mData != null && mData.size() > helper.getAdapterPosition() + 1 && mData.get(helper.getAdapterPosition()).isHeader));
        ImageView imageView = helper.getView(R.id.iv_pic);
        // The image path is the image base URL plus the product's imageUrl. The launcher icon serves as
        // both placeholder and error image.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, AppConfig.imageBaseUrl + data.imageUrl,
                imageView, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        ProductActivityInfoBean activityInfo = data.activityInfo;

        if (activityInfo != null) {
            // The participant label is visible only when participantType is 2; calling
            // Integer.valueOf(2).equals avoids unboxing a null type. The promotion label and its
            // divider are visible only for a non-empty activityLabel.
            helper.setGone(R.id.tv_best_choose, Integer.valueOf(2).equals(activityInfo.participantType))
                    .setText(R.id.tv_best_choose, activityInfo.participantLabel)
                    .setGone(R.id.tv_promote, !TextUtils.isEmpty(activityInfo.activityLabel))
                    .setGone(R.id.tv_promote_divider, !TextUtils.isEmpty(activityInfo.activityLabel))
                    .setText(R.id.tv_promote, activityInfo.activityLabel);
        } else {
            helper.setGone(R.id.tv_best_choose, false)
                    .setGone(R.id.tv_promote, false)
                    .setGone(R.id.tv_promote_divider, false);
        }

        helper.setText(R.id.tv_name, data.productName)
                .setGone(R.id.tv_weight, !TextUtils.isEmpty(data.detailDesc))
                .setText(R.id.tv_weight, data.detailDesc)
                .setGone(R.id.tv_store, !TextUtils.isEmpty(data.stockText))
                .setText(R.id.tv_store, data.stockText);
        // Status 1 shows 不支持外送 and status 2 shows 不支持自提; 0, null and any other value hide the
        // note. This must run before the ll_configs check, which reads the resulting visibility.
        if (null != data.deliveryStatus) {
            switch (data.deliveryStatus) {
                case 1:
                    helper.setGone(R.id.tv_deliver, true).setText(R.id.tv_deliver, "不支持外送");
                    break;
                case 2:
                    helper.setGone(R.id.tv_deliver,true).setText(R.id.tv_deliver,"不支持自提");
                    break;
                case 0:
                default:
                    helper.setGone(R.id.tv_deliver, false);
                    break;
            }
        } else {
            helper.setGone(R.id.tv_deliver, false);
        }

        //存货信息或不支持信息任一可见时显示
        helper.setGone(R.id.ll_configs, helper.getView(R.id.tv_store).getVisibility() == View.VISIBLE
                || helper.getView(R.id.tv_deliver).getVisibility() == View.VISIBLE);

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // The current price is always shown as ￥ plus the formatted showMinPrice.
        tv_price.setText("￥" + MoneyFormatter.format(data.showMinPrice));

        // The old price is visible only when linePrice is above 0, so 0 hides it. The
        // strike-through flag is OR-ed into the existing paint flags, so other flags are kept and
        // repeated binds leave the result unchanged.
        if (data.linePrice != null) {
            tv_old_price.setVisibility(data.linePrice != null && data.linePrice > 0 ? View.VISIBLE : View.GONE);
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_old_price.setText(MessageFormat.format("￥{0}", MoneyFormatter.format(data.linePrice)));
        } else {
            tv_old_price.setVisibility(View.GONE);
        }

        // Type "1" shows the add icon, "2" shows 选规格 and "3" shows 立即预订. Any other type falls back
        // to itemNum: above 1 shows 选规格; 1, a smaller value or null shows the add icon.
        if ("1".equals(data.buttonType)) {
            helper.setGone(R.id.iv_add, true)
                    .setGone(R.id.cl_more, false);
        } else if ("2".equals(data.buttonType)) {
            helper.setGone(R.id.iv_add, false).
                    setGone(R.id.cl_more, true).
                    setText(R.id.cl_more, "选规格");
        } else if ("3".equals(data.buttonType)) {
            helper.setGone(R.id.iv_add, false).
                    setGone(R.id.cl_more, true).
                    setText(R.id.cl_more, "立即预订");
        } else {
            if (data.itemNum != null && data.itemNum > 1) {
                helper.setGone(R.id.iv_add, false).
                        setGone(R.id.cl_more, true).
                        setText(R.id.cl_more, "选规格");
            } else {
                helper.setGone(R.id.iv_add, true).
                        setGone(R.id.cl_more, false);
            }
        }

        // The strip is shown only when the production data has a non-null, non-empty status list.
        boolean showProduceFlow = false;
        if (data.shopProductProduce != null) {
            if (data.shopProductProduce.statusSettingList != null && data.shopProductProduce.statusSettingList.size() > 0) {
                showProduceFlow = true;
            }
        }

        bindProduceStatus(helper, data, showProduceFlow);
        // fl_product_add gets the bind-time adapter position as its tag, which onClick reads back.
        bindClickViews(helper, R.id.fl_product_add);
        // Type "3" always goes to onSpecialButtonClick. Otherwise itemNum decides: above 1 calls
        // onButtonClick; exactly 1 calls onButtonClickWithViews with the tapped view and the
        // product image as the anim argument; null or below 1 shows the out-of-stock toast.
        View.OnClickListener onClickListener = v -> {
            if ("3".equals(data.buttonType)) {
                listener.onSpecialButtonClick(data.buttonType, helper.getAdapterPosition(), data);
            } else {
                if (data.itemNum != null && data.itemNum > 1) {
                    listener.onButtonClick(data.buttonType, helper.getAdapterPosition(), data);
                } else if (data.itemNum != null && data.itemNum == 1) {
                    listener.onButtonClickWithViews(data.buttonType, helper.getAdapterPosition(), data, v, helper.getView(R.id.iv_pic));
                } else {
                    ToastUtils.showToastRes(R.string.include_out_of_stock);
                }
            }
        };
        helper.getView(R.id.cl_more).setOnClickListener(onClickListener);
        helper.getView(R.id.iv_add).setOnClickListener(onClickListener);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ProductItem item) {
        helper.setText(R.id.tv_type_name, item.header);
    }

    /**
     * The text and steps are filled whenever production data exists, even while the strip is
     * hidden. removeAllViews runs first so steps from a recycled row do not pile up. Each step
     * becomes a TextView sized in pixels, and a square arrow of iconSize with iconMargin on both
     * sides follows every step but the last. For example, three steps give text, arrow, text,
     * arrow, text.
     */
    private void bindProduceStatus(BaseViewHolder helper, ProductBean product, boolean showProduceFlow) {
        helper.setGone(R.id.ll_produce_flow, showProduceFlow);
        if (product.shopProductProduce != null) {
            helper.setText(R.id.tv_produce_time, product.shopProductProduce.produceText);
            LinearLayout configFlow = helper.getView(R.id.ll_flow_item);
            configFlow.removeAllViews();
            if (product.shopProductProduce.statusSettingList != null) {
                List<StatusSettingBean> flowItems = product.shopProductProduce.statusSettingList;

                for (int i = 0; i < flowItems.size(); i++) {
                    StatusSettingBean item = flowItems.get(i);
                    TextView flowItem = new TextView(mContext);
                    flowItem.setText(item.statusName);
                    flowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    flowItem.setTextColor(item.isHighlight == 1 ? highlightColor : normalColor);
                    configFlow.addView(flowItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    if (i != flowItems.size() - 1) {
                        ImageView icon = new ImageView(mContext);
                        icon.setScaleType(ImageView.ScaleType.FIT_XY);
                        icon.setImageResource(R.mipmap.icon_product_flow_right);
                        LinearLayout.LayoutParams pt = new LinearLayout.LayoutParams(iconSize, iconSize);
                        pt.leftMargin = iconMargin;
                        pt.rightMargin = iconMargin;
                        configFlow.addView(icon, pt);
                    }
                }
            }
        }
    }

    private void bindClickViews(BaseViewHolder helper, @IdRes int... viewIds) {
        if (viewIds != null) {
            for (int viewId : viewIds) {
                View view = helper.getView(viewId);
                // The tag holds the position from the most recent bind and is not updated until
                // the row is bound again.
                view.setTag(helper.getAdapterPosition());
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // A non-zero tag is reduced by one before indexing, while 0 is used as is, so tags 0 and 1
        // both read item 0, and tag 3 reads item 2.
        int position = (int) v.getTag();
        if (position != 0) {
            position = position - 1;
        }
        ProductItem productItem = getData().get(position);
        ProductBean item = productItem.t;
        if (v.getId() == R.id.fl_product_add) {
            // Taps within 1000 ms of the last accepted add are dropped. lastClickTime starts at
            // construction, so taps in the first second after the adapter is created are dropped
            // as well.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            listener.onAddClick(position, item);
        }
    }

    private long lastClickTime = System.currentTimeMillis();

    private ProductActionListener listener;

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    public interface ProductActionListener {
        void onAddClick(int productPosition, ProductBean item);

        void onButtonClick(String buttonType, int position, ProductBean item);

        void onButtonClickWithViews(String buttonType, int position, ProductBean item, View v, View anim);

        void onSpecialButtonClick(String buttonType, int position, ProductBean item);
    }
}
