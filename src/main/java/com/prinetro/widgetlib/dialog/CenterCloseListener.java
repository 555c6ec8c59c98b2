/*
 * Dismisses the CenterMsgDialog it holds; that dialog attaches it to its close button.
 */
package com.prinetro.widgetlib.dialog;

import android.view.View;

/**
 * 点击关闭按钮关闭弹窗
 */
class CenterCloseListener implements View.OnClickListener {
    final CenterMsgDialog dialog;
    CenterCloseListener(CenterMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
