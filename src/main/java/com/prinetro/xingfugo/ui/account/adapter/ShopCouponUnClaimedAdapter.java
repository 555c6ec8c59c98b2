/*
 * Binds unclaimed coupon items to rows that show an activity name and a linked coupon name, and
 * passes taps on each row's claim button to a registered listener with the row's position. convert
 * sets both texts, then makes this adapter the button's click handler and tags the button with the
 * holder's adapter position. onClick reads that position back from the tag. Taps are ignored while
 * no listener is set.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

import java.util.List;

/**
 * 优惠券,未领取列表适配器
 */
public class ShopCouponUnClaimedAdapter extends BaseQuickAdapter<UserUnClaimedCoubponItemBean, BaseViewHolder> implements View.OnClickListener {
    private CouponClaimListener listener;

    public interface CouponClaimListener {

        /**
         * 领取优惠券
         *
         * @param position 列表中的位置
         */
        public void onClaim(int position);
    }

    public void setListener(CouponClaimListener listener) {
        this.listener = listener;
    }

    public ShopCouponUnClaimedAdapter(List<UserUnClaimedCoubponItemBean> data) {
        super(R.layout.shop_coupon_unclaimed, data);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds the adapter position captured at the last convert call for this row,
            // and the cast unboxes it as an Integer.
            int position = (int) v.getTag();
            if (v.getId() == R.id.btn_claim) {
                listener.onClaim(position);
            }
        }
    }

    /**
     * Makes this adapter the click handler of each given view and tags the view with the current
     * adapter position; a null id array does nothing.
     */
    private void bindClickListeners(BaseViewHolder viewHolder, int... ids) {
        if (ids == null) {
            return;
        }

        for (int id : ids) {
            viewHolder.getView(id).setOnClickListener(this);
            // The tag is rewritten on every bind, so it always matches the position at the row's
            // latest convert call.
            viewHolder.getView(id).setTag(viewHolder.getAdapterPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserUnClaimedCoubponItemBean item) {
        // An empty or null name clears the text, so the view does not keep text from a previous item.
        if (!TextUtils.isEmpty(item.getActivityName())) {
            helper.setText(R.id.txt_activity_name, item.getActivityName());
        } else {
            helper.setText(R.id.txt_activity_name, "");
        }

        if (!TextUtils.isEmpty(item.getRefCouponName())) {
            helper.setText(R.id.txt_activity_ref_coupon, item.getRefCouponName());
        } else {
            helper.setText(R.id.txt_activity_ref_coupon, "");
        }
        helper.getView(R.id.btn_claim);
        bindClickListeners(helper, R.id.btn_claim);
    }
}
