/*
 * Dismisses the CenterMsgDialog it holds; that dialog attaches it to the empty view above its
 * content.
 */
package com.prinetro.widgetlib.dialog;

import android.view.View;

/**
 * 点击空白处关闭弹窗
 */
class CenterBlankClickListener implements View.OnClickListener {
    final CenterMsgDialog dialog;
    CenterBlankClickListener(CenterMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
