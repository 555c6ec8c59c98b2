/*
 * Handles taps on an exchanged coupon's toggle icon by switching the explanation between one line
 * and up to 30 lines and changing the icon to match. The current state comes from the adapter's
 * shared expanded flag, not from the text view, and each tap writes the new state back to that
 * flag.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

class ShopExchangeVoucherExpandListener implements View.OnClickListener {
    final ShopExchangeVoucherAdapter adapter;
    final ImageView toggleIcon;
    final TextView contentText;

    ShopExchangeVoucherExpandListener(ShopExchangeVoucherAdapter adapter, ImageView toggleIcon, TextView contentText) {
        this.adapter = adapter;
        this.toggleIcon = toggleIcon;
        this.contentText = contentText;

    }

    @Override
    public void onClick(View v) {
        // True means cut to one line, so this branch opens the text to 30 lines; the flag holds
        // whatever the last bound or tapped row set.
        if (adapter.expanded) {
            adapter.expanded = false;
            toggleIcon.setBackgroundResource(R.mipmap.icon_expand_more);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(30);
        } else {
            adapter.expanded = true;
            toggleIcon.setBackgroundResource(R.mipmap.icon_expand_less);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(1);
        }

    }
}
