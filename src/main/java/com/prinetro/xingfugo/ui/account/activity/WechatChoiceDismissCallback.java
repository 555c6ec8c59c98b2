/*
 * Dialog callback whose right button finishes the activity held in the WeChat choice screen's
 * activity field, not the choice screen object itself.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class WechatChoiceDismissCallback extends CommonDialog.ClickListener {
    final LoginWechatChoiceActivity loginWechatChoiceActivity;

    WechatChoiceDismissCallback(LoginWechatChoiceActivity activity) {
        loginWechatChoiceActivity = activity;
    }

    @Override
    public void onRightClick() {
        loginWechatChoiceActivity.activity.finish();
    }
}
