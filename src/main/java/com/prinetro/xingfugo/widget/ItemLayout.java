/*
 * A labeled row built in the constructor. It reads a title and a divider flag from XML, inflates
 * the title, message and divider views, and binds those two values once. Callers then set the
 * message through setTvmsg or setCouponText, and the latter also returns a code saying which case
 * applied.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponItemBean;

import java.util.List;

public class ItemLayout extends FrameLayout {
    private String title;
    private TextView titleView;
    private View dividerView;
    private TextView messageView;
    private int visibilityFlag;
    private Context context;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        // Indexes 1 and 0 follow the attribute order of the ItemLayout styleable. The title is
        // null when the attribute is unset.
        title = typedArray.getString(1);
        // bindData shows the divider only for 0, so the default of 8 or any other value hides it.
        visibilityFlag = typedArray.getInt(0, 8);
        typedArray.recycle();
        // bindData writes into the views, so initViews has to run first.
        initViews();
        bindData();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_widget_item, this, false);
        titleView = (TextView) view.findViewById(R.id.widget_title);
        messageView = (TextView) view.findViewById(R.id.widget_message);
        dividerView = view.findViewById(R.id.view_divider);
        addView(view);
    }

    private void bindData() {
        titleView.setText(title);
        dividerView.setVisibility(visibilityFlag == 0 ? View.VISIBLE : View.GONE);
    }

    public String getTvmsg() {
        return messageView.getText().toString();
    }

    public void setTvmsg(String tvmsg) {
        messageView.setText(tvmsg);
    }

    /**
     * 设置优惠券
     */
    public int setCouponText(List<ProductDetailCouponBean> bean, String noNum) {
        // Returns 0 for a non-empty list, using only the first bean's first coupon name plus a
        // space. It returns 1 when noNum equals the no_available_coupon string, and 2 otherwise.
        // noNum must be non-null on that branch, since equals is called on it.
        if (bean != null && bean.size() > 0) {
            StringBuilder sb = new StringBuilder();
            ProductDetailCouponBean detailCouponBean = bean.get(0);
            if (detailCouponBean.getCouponList() != null && detailCouponBean.getCouponList().size() > 0) {
                ProductDetailCouponItemBean listBean = detailCouponBean.getCouponList().get(0);
                sb.append(listBean.getCouponName());
                sb.append(" ");
            }
            // If the first bean has no coupons, the text is set to an empty string and the method
            // still returns 0.
            messageView.setText(sb.toString());
            return 0;
        } else {
            messageView.setText(noNum);
            if (noNum.equals(getResources().getString(R.string.no_available_coupon))) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
