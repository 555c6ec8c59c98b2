package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

/**
 * Toggles one row's explanation. It reads the row's own line limit as the current state and keeps
 * the adapter's shared expanded flag updated; despite its name, true there matches the one-line view.
 */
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
        // A one-line limit means collapsed: the text opens to 30 lines and the flag becomes false.
        // Otherwise it collapses to one line.
        if (contentText.getMaxLines() == 1) {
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
