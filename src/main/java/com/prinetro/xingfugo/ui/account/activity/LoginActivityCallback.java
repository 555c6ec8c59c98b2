package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

/**
 * 对话框点击回调
 */
class LoginActivityCallback extends CommonDialog.ClickListener {
    final LoginActivity activity;

    LoginActivityCallback(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        // Only the right button is handled; it calls requestWechatAuth.
        activity.requestWechatAuth();
    }
}
