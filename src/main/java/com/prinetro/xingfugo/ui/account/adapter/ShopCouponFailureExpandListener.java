package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

/**
 * Same toggle as the plain coupon listener, but with the failure icons and a 10-line expanded
 * limit. It reads the row's own line limit as the current state and keeps the failure adapter's
 * shared flag updated.
 */
class ShopCouponFailureExpandListener implements View.OnClickListener {
    final ShopCouponFailureAdapter adapter;
    final ImageView toggleIcon;
    final TextView contentText;

    ShopCouponFailureExpandListener(ShopCouponFailureAdapter adapter, ImageView toggleIcon, TextView contentText) {
        this.adapter = adapter;
        this.toggleIcon = toggleIcon;
        this.contentText = contentText;

    }

    @Override
    public void onClick(View v) {
        // A one-line limit means collapsed: clear the flag and allow 10 lines. Otherwise it
        // collapses back to one line.
        if (contentText.getMaxLines() == 1) {
            adapter.explainTruncated = false;
            toggleIcon.setBackgroundResource(R.mipmap.icon_coupon_expand_more);

            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(10);
        } else {
            adapter.explainTruncated = true;
            toggleIcon.setBackgroundResource(R.mipmap.ic_expand_more_gray);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(1);
        }

    }
}
