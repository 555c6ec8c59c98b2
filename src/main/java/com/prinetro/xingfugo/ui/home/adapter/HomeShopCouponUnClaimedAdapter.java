/*
 * Shows unclaimed coupons with their activity and coupon names, and passes taps on each row's
 * claim button to a registered CouponClickListener. During binding, bindClickViews stores the
 * row's adapter position as the button's tag. onClick reads that tag back to find the coupon to
 * hand over.
 */
package com.prinetro.xingfugo.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

import java.util.List;

/**
 * Description:未领取的优惠券列表
 */
public class HomeShopCouponUnClaimedAdapter extends BaseQuickAdapter<UserUnClaimedCoubponItemBean, BaseViewHolder> implements
        View.OnClickListener {
    private UserUnClaimedCoubponItemBean coupon;

    public HomeShopCouponUnClaimedAdapter(List<UserUnClaimedCoubponItemBean> data) {
        super(R.layout.item_shop_coupon_un_claimed, data);
    }

    private CouponClickListener listener;

    public void setCouponClickListener(CouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds the adapter position, which counts header views. Subtracting
            // getHeaderLayoutCount turns it into an index into the data list, so with one header a
            // tag of 3 selects data item 2.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.coupon_claim:
                    // 按点击项的位置取对应的优惠券
                    listener.onCouponClick(getItem(position - getHeaderLayoutCount()));
                    break;
            }
        }
    }

    //绑定点击
    private void bindClickViews(BaseViewHolder holder, int... viewIds) {
        if (viewIds != null) {
            for (int id : viewIds) {
                holder.getView(id).setOnClickListener(this);
                holder.getView(id).setTag(holder.getAdapterPosition());
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, UserUnClaimedCoubponItemBean item) {
        this.coupon = item;

        // Names are written only when non-empty, so a reused row whose new coupon has an empty
        // name keeps the previous text.
        if (!TextUtils.isEmpty(item.getActivityName())) {
            helper.setText(R.id.tv_coupon_scope, item.getActivityName());
        }

        if (!TextUtils.isEmpty(item.getRefCouponName())) {
            helper.setText(R.id.tv_coupon_name, item.getRefCouponName());
        }

        View btnClaim = helper.getView(R.id.coupon_claim);
        bindClickViews(helper, R.id.coupon_claim);
    }

    public interface CouponClickListener {
        void onCouponClick(UserUnClaimedCoubponItemBean item);
    }

}
