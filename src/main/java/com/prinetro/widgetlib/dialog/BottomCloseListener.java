/*
 * Dismisses the BottomMsgDialog it holds; that dialog attaches it to its close button.
 */
package com.prinetro.widgetlib.dialog;

import android.view.View;

/**
 * 点击关闭按钮关闭弹窗
 */
class BottomCloseListener implements View.OnClickListener {
    final BottomMsgDialog dialog;
    BottomCloseListener(BottomMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
