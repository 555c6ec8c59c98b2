package com.prinetro.xingfugo.ui.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundProgressInfo;

import java.util.List;

/**
 * Draws one step of a refund progress timeline. The step's finish flag picks the dot drawable and
 * text colour. The step's position in mData decides whether the connector lines above and below
 * the dot are hidden, so the first step has no top line and the last has no bottom line.
 */
public class OrderRefundProgressInfoAdapter extends BaseQuickAdapter<OrderRefundProgressInfo, BaseViewHolder> {

    public OrderRefundProgressInfoAdapter(List<OrderRefundProgressInfo> data) {
        super(R.layout.xfxb_item_order_return_goods_shop_progress_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundProgressInfo item) {
        TextView progressTopLine = helper.getView(R.id.progressTopLine);
        TextView progressBottomLine = helper.getView(R.id.progressBottomLine);
        int finishFlag = item.getFinishFlag();
        // Only flags 0 and 1 are handled. Any other value leaves the row exactly as its previous
        // binding left it.
        switch (finishFlag) {
            case 0:
                // The lines are only ever hidden here. A single-item list has both lines hidden,
                // because that item is both first and last.
                if (helper.getAdapterPosition() == 0) progressTopLine.setVisibility(View.GONE);
                if (helper.getAdapterPosition() == mData.size() - 1)
                    progressBottomLine.setVisibility(View.GONE);
                if (mData.size() == 1) {
                    progressTopLine.setVisibility(View.GONE);
                    progressBottomLine.setVisibility(View.GONE);
                }
                // An empty progress name leaves the text view unchanged.
                if (!TextUtils.isEmpty(item.getProgressName())) {
                    helper.setText(R.id.tv_refundProgress, item.getProgressName());
                }
                // Flag 0 uses the white round dot with the main background colour for the text.
                helper.setBackgroundRes(R.id.progressMidLine, R.drawable.xfxb_refund_progress_white_round);
                helper.setTextColor(R.id.tv_refundProgress, ContextCompat.getColor(mContext, R.color.xfxb_color_main_bg));
                break;
            case 1:
                if (helper.getAdapterPosition() == 0) progressTopLine.setVisibility(View.GONE);
                if (helper.getAdapterPosition() == mData.size() - 1)
                    progressBottomLine.setVisibility(View.GONE);
                if (mData.size() == 1) {
                    progressTopLine.setVisibility(View.GONE);
                    progressBottomLine.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getProgressName())) {
                    helper.setText(R.id.tv_refundProgress, item.getProgressName());
                }
                // Flag 1 uses the red round dot with the n2 button colour for the text.
                helper.setBackgroundRes(R.id.progressMidLine, R.drawable.xfxb_refund_progress_red_round);
                helper.setTextColor(R.id.tv_refundProgress, ContextCompat.getColor(mContext, R.color.xfxb_color_button_n2));
                break;
        }
    }
}
