/*
 * Dismisses the BottomMsgDialog it holds; that dialog attaches it to the empty view above its
 * content.
 */
package com.prinetro.widgetlib.dialog;

import android.view.View;

/**
 * 点击空白处关闭弹窗
 */
class BottomBlankClickListener implements View.OnClickListener {
    final BottomMsgDialog dialog;
    BottomBlankClickListener(BottomMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
