/*
 * Binds usable shop coupons to rows: a value and unit from the coupon type, the name, the usage
 * limit, the validity range and an optional explanation that collapses to one line when long. Each
 * row's use button is tagged with its adapter position and handled by the adapter itself, which
 * passes that position to a CouponUseListener. Expanding the explanation is delegated to a
 * ShopCouponExpandListener built per bind with this adapter and the row's arrow and text views.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeItemBean;

import java.util.List;

/**
 * 可用店铺优惠券
 */
public class ShopCouponAdapter extends BaseQuickAdapter<UserConponAndExchangeItemBean, BaseViewHolder> implements View.OnClickListener{
    private int viewMode;
    /**
     * Overwritten on every bind with whether that row's explanation exceeds 20 characters, so it
     * holds the value for the row bound last.
     */
    boolean explainTruncated;
    /**
     * Receives use-button taps; while it is null, taps are ignored.
     */
    private CouponUseListener listener;


    public ShopCouponAdapter(List<UserConponAndExchangeItemBean> data,int viewMode) {
        super(R.layout.item_shop_coupon_layout, data);
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // The tag is the adapter position stored by bindClickListeners at bind time.
            int position = (int) v.getTag();

            switch (v.getId()){
                case R.id.item_shop_coupon_use_btn:
                    listener.onCouponUse(position);
                    break;
            }
        }
    }

    public void setCouponUseListener(CouponUseListener listener){
        this.listener = listener;
    }

    private void bindClickListeners(BaseViewHolder helper,int... viewIds){
        if (viewIds != null){
            for (int id : viewIds){
                helper.getView(id).setOnClickListener(this);
                helper.getView(id).setTag(helper.getAdapterPosition());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserConponAndExchangeItemBean item) {

        // Both value views are cleared first so that an empty type, as well as type 0 or an
        // unknown type, shows blanks rather than a recycled row's old value.
        helper.setText(R.id.item_shop_coupon_number, "");
        helper.setText(R.id.item_shop_coupon_danwei_text, "");
        if(!TextUtils.isEmpty(item.getCouponType())){
            // Type 1 is an amount shown in 元 and type 2 a discount shown in 折; type 0 or any other
            // value leaves both views empty.
            switch (item.getCouponType()){
                case "0":
                    break;
                case "1":
                    helper.setText(R.id.item_shop_coupon_number,
                            MoneyFormatter.formatPrice(Long.valueOf(item.getCouponAmount())));
                    helper.setText(R.id.item_shop_coupon_danwei_text,"元");
                    break;
                case "2":  //折扣券
                    helper.setText(R.id.item_shop_coupon_number, item.getCouponDiscount());
                    helper.setText(R.id.item_shop_coupon_danwei_text,"折");
                    break;
            }
        }

        if(!TextUtils.isEmpty(item.getCouponName())){
            helper.setText(R.id.item_shop_coupon_name,item.getCouponName());
        }else{
            helper.setText(R.id.item_shop_coupon_name, "");
        }

        if(!TextUtils.isEmpty(item.getCouponLimit())){
            helper.setText(R.id.item_shop_coupon_level,item.getCouponLimit());
        }else{
            helper.setText(R.id.item_shop_coupon_level, "");
        }

        helper.setText(R.id.item_shop_coupon_time,
                item.getEffectStartDate()+"-"+item.getEffectEndDate());

        Button use_btn = (Button)helper.getView(R.id.item_shop_coupon_use_btn);
        Button used_btn = (Button)helper.getView(R.id.item_shop_coupon_used_btn);

        RelativeLayout item_expand_layout = (RelativeLayout)helper.getView(R.id.item_shop_coupon_expand_layout);
        ImageView item_shop_coupon_expandview = (ImageView)helper.getView(R.id.item_shop_coupon_expandview);
        TextView item_shop_coupon_explain_textview = (TextView)helper.getView(R.id.item_shop_coupon_explain_textview);

        if(!TextUtils.isEmpty(item.getUseExplain())){ //有说明
            item_expand_layout.setVisibility(View.VISIBLE);
            item_shop_coupon_explain_textview.setText(item.getUseExplain());
            // The 20-character threshold picks the layout. A 25-character explanation is
            // ellipsized to one line with the down arrow shown, while a 15-character one hides the
            // arrow and may wrap up to 30 lines.
            if(item.getUseExplain().length() > 20){
                explainTruncated = true;
                item_shop_coupon_expandview.setVisibility(View.VISIBLE);
                item_shop_coupon_expandview.setBackgroundResource(R.mipmap.icon_down_shape);
                item_shop_coupon_explain_textview.setEllipsize(TextUtils.TruncateAt.END);
                item_shop_coupon_explain_textview.setMaxLines(1);
            }else {
                explainTruncated = false;
                item_shop_coupon_expandview.setVisibility(View.GONE);
                item_shop_coupon_explain_textview.setEllipsize(null);
                item_shop_coupon_explain_textview.setMaxLines(30);
            }

        }else{
            item_expand_layout.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so it always refers to this row's arrow and text views.
        item_shop_coupon_expandview.setOnClickListener(new ShopCouponExpandListener(this,item_shop_coupon_expandview,item_shop_coupon_explain_textview));

        // Every row in this adapter shows the use button and hides the used one.
        use_btn.setVisibility(View.VISIBLE);
        used_btn.setVisibility(View.GONE);

        // The use button is the only view bound to onClick, which dispatches on that id.
        bindClickListeners(helper,R.id.item_shop_coupon_use_btn);
    }

    /**
     * Receives the adapter position of the row whose use button was tapped.
     */
    public interface CouponUseListener {
        void onCouponUse(int position);
    }
}
