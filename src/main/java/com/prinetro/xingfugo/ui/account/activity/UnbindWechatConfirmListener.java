package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class UnbindWechatConfirmListener extends CommonDialog.ClickListener {
    final ModifyInfoActivity activity;

    UnbindWechatConfirmListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the right button is handled here. It unbinds WeChat.
     */
    @Override
    public void onRightClick() {
        activity.presenter.unbindWeChat();
    }
}
