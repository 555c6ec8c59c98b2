/*
 * Renders the bottom action buttons of an order detail screen, one TextView per
 * OrderDetailsBottomButtonBean. For each item, convert picks the button's width, background and
 * text colour from item.type, writes the changed LayoutParams back, then sets the label from
 * item.getValue().
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBottomButtonBean;

import java.util.List;

public class OrderDetailsBottomButtonAdapter extends BaseQuickAdapter<OrderDetailsBottomButtonBean, BaseViewHolder> {

    /**
     * Both pixel widths are read once, when the adapter is constructed, through the context held
     * by AppContextHolder. Every row then reuses the same two values.
     */
    private int wideButtonWidth =
            DimenUtils.getDimenPixels(AppContextHolder.getContext(), R.dimen.xfxb_button_width_balance);
    private int narrowButtonWidth =
            DimenUtils.getDimenPixels(AppContextHolder.getContext(), R.dimen.xfxb_button_width);

    public OrderDetailsBottomButtonAdapter(List<OrderDetailsBottomButtonBean> msgList) {
        super(R.layout.xfxb_bottom_button_item, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBottomButtonBean item) {
        TextView txBtn = helper.getView(R.id.txBtn);
        // The view's existing LayoutParams object is edited in place. The new width takes effect
        // only once it is passed back through setLayoutParams after the switch.
        ViewGroup.LayoutParams layoutParams = txBtn.getLayoutParams();
        // CONTACT_SHOP to REFUND_DETAILS use the wide width and only GO_PAY is narrow. Any other
        // type leaves the width and style the recycled view last had.
        switch (item.type) {
            case OrderDetailsBottomButtonBean.GO_PAY:
                layoutParams.width = narrowButtonWidth;
                // GO_PAY is the only type that uses the n3 background and colour pair. The other
                // handled types use the n1 or n2 resources.
                txBtn.setBackgroundResource(R.drawable.xfxb_button_bg_n3);
                txBtn.setTextColor(ContextCompat.getColor(mContext, R.color.xfxb_color_button_n3));
                break;
            case OrderDetailsBottomButtonBean.CONTACT_SHOP:
            case OrderDetailsBottomButtonBean.BUY_AGAIN:
                layoutParams.width = wideButtonWidth;
                txBtn.setBackgroundResource(R.drawable.xfxb_button_bg_n1);
                txBtn.setTextColor(ContextCompat.getColor(mContext, R.color.xfxb_color_button_n1));
                break;
            case OrderDetailsBottomButtonBean.CANCEL_ORDER:
            case OrderDetailsBottomButtonBean.CONTACT_RIDER:
                layoutParams.width = wideButtonWidth;
                txBtn.setBackgroundResource(R.drawable.xfxb_button_bg_n2);
                txBtn.setTextColor(ContextCompat.getColor(mContext, R.color.xfxb_color_button_n2));
                break;
            case OrderDetailsBottomButtonBean.REFUND_DETAILS:
                layoutParams.width = wideButtonWidth;
                // REFUND_DETAILS shares the n2 text colour with CANCEL_ORDER and CONTACT_RIDER but
                // has its own background drawable.
                txBtn.setBackgroundResource(R.drawable.xfxb_button_bg_n2_withdraw);
                txBtn.setTextColor(ContextCompat.getColor(mContext, R.color.xfxb_color_button_n2));
                break;
        }
        // Runs for every type, including unhandled ones. In that case it re-applies whatever width
        // the params already held.
        txBtn.setLayoutParams(layoutParams);
        // The label is written for every item, whatever its type.
        txBtn.setText(item.getValue());
    }
}
