package com.prinetro.xingfugo.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

/**
 * Toggles one row's explanation between one line and up to 30 lines. It reads the row's own
 * line limit as the current state and keeps the adapter's shared explainTruncated flag updated.
 */
class ShopCouponExpandListener implements View.OnClickListener {
    final ShopCouponAdapter adapter;
    final ImageView toggleIcon;
    final TextView contentText;

    ShopCouponExpandListener(ShopCouponAdapter adapter, ImageView toggleIcon, TextView contentText) {
        this.adapter = adapter;
        this.toggleIcon = toggleIcon;
        this.contentText = contentText;

    }

    @Override
    public void onClick(View v) {
        // A one-line limit means the text is collapsed, so this tap expands it to 30 lines; otherwise
        // it collapses to one line.
        if (contentText.getMaxLines() == 1) {
            adapter.explainTruncated = false;
            toggleIcon.setBackgroundResource(R.mipmap.icon_expand_more);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(30);
        } else {
            adapter.explainTruncated = true;
            toggleIcon.setBackgroundResource(R.mipmap.icon_expand_less);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentText.setMaxLines(1);
        }

    }
}
