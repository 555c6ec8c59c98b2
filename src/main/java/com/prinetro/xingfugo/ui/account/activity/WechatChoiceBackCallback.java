/*
 * Dialog callback for the WeChat login choice screen whose right button finishes that activity;
 * the left button is not overridden.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class WechatChoiceBackCallback extends CommonDialog.ClickListener {
    final LoginWechatChoiceActivity loginWechatChoiceActivity;

    WechatChoiceBackCallback(LoginWechatChoiceActivity activity) {
        loginWechatChoiceActivity = activity;
    }

    @Override
    public void onRightClick() {
        loginWechatChoiceActivity.finish();
    }
}
