package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

/**
 * Failure-list version of the expand toggle, using the coupon and gray icons. It reads the row's
 * own line limit as the current state; the adapter's expanded flag is true when the text is shown
 * on one line.
 */
class ShopExchangeVoucherFailureExpandListener implements View.OnClickListener {
    final ShopExchangeVoucherFailureAdapter adapter;
    final ImageView toggleIcon;
    final TextView contentText;

    ShopExchangeVoucherFailureExpandListener(ShopExchangeVoucherFailureAdapter adapter, ImageView toggleIcon, TextView contentText) {
        this.adapter = adapter;
        this.toggleIcon = toggleIcon;
        this.contentText = contentText;

    }

    @Override
    public void onClick(View v) {
        // A one-line limit opens the text to 30 lines and clears the flag. Otherwise it collapses
        // to one line and sets it. The flag is shared by all rows of the adapter.
        if (contentText.getMaxLines() == 1) {
            adapter.expanded = false;
            toggleIcon.setBackgroundResource(R.mipmap.icon_coupon_expand_more);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(30);
        } else {
            adapter.expanded = true;
            toggleIcon.setBackgroundResource(R.mipmap.ic_expand_more_gray);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(1);
        }

    }
}
