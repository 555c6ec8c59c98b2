/*
 * Lists payment methods and tracks a single selection by index. Each row draws a checked,
 * selectable or disabled mark, tags its container with its position and routes clicks back to the
 * adapter. A click on a usable, unselected row moves the checked flag from the old item to the new
 * one, tells the listener the new pay type and redraws every row.
 */
package com.prinetro.xingfugo.ui.common.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppApplication;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderPaymentWayItem;

import java.util.List;

/**
 * 支付方式列表Adapter
 */
public class OrderPaymentWayAdapter extends BaseQuickAdapter<OrderPaymentWayItem, BaseViewHolder> implements View.OnClickListener {

    /**
     * Index of the selected row; it starts at 0 and is not checked against the list size when set.
     */
    private int selectedPosition = 0;
    /**
     * Pixel text sizes read once from dimension resources: the larger one for usable methods, the
     * normal one for disabled ones.
     */
    private int activeTextSize = DimenUtils.getDimenPx(AppApplication.getAppContext(), R.dimen.lib_font_size_h2);
    private int inactiveTextSize = DimenUtils.getDimenPx(AppApplication.getAppContext(), R.dimen.lib_font_size_normal);

    private OnPaymentWaySelectedListener listener;

    public OrderPaymentWayAdapter(List<OrderPaymentWayItem> data) {
        super(R.layout.item_pay_way_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPaymentWayItem item) {
        // The mark shows checked when the item is flagged, otherwise selectable or disabled by
        // isCanUse. A disabled row shows its reason instead of the method name, and the message
        // line is visible only when non-empty.
        helper.setImageResource(R.id.iv_checked,
                item.isChceked() ? R.mipmap.when_checked :
                        item.isCanUse() ? R.mipmap.when_check : R.drawable.when_check_disable)
                .setImageResource(R.id.iv_icon, item.getIconRes())
                .setText(R.id.tv_way, item.isCanUse() ? item.getWay() : item.getCantUseReason())
                .setText(R.id.tv_message, item.getMsg())
                .setGone(R.id.tv_message, !TextUtils.isEmpty(item.getMsg()))
                .getView(R.id.ll_container).setTag(helper.getAdapterPosition());

        ((TextView) helper.getView(R.id.tv_way)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                item.isCanUse() ? activeTextSize : inactiveTextSize);

        helper.getView(R.id.ll_container).setOnClickListener(this);
    }

    /**
     * 获取选中的支付方式
     */
    public OrderPaymentWayItem getSelectedItem() {
        // Falls back to the first item when the stored index is past the end, so index 3 with two
        // items returns item 0; the list must not be empty.
        return selectedPosition < mData.size() ? mData.get(selectedPosition) : mData.get(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_container) {
            int position = (int) v.getTag();

            // Taps on disabled methods and on the row that is already selected do nothing.
            if (!mData.get(position).isCanUse()) return;

            if (position != selectedPosition) {
                //还原未被选中的
                if (mData.size() > selectedPosition) {
                    mData.get(selectedPosition).setChceked(false);
                }
                //选中当前
                mData.get(position).setChceked(true);
                selectedPosition = position;

                if (listener != null) {
                    listener.onPaymentWaySelected(mData.get(selectedPosition).getPayType());
                }

                notifyDataSetChanged();
            }
        }
    }

    public void setOnPaymentWaySelectedListener(OnPaymentWaySelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the index and redraws; the items' checked flags stay as they are.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 支付方式的选中回调接口
     */
    public interface OnPaymentWaySelectedListener {
        void onPaymentWaySelected(PayType payType);
    }
}
