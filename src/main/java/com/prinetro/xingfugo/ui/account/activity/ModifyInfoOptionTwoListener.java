package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class ModifyInfoOptionTwoListener extends CommonDialog.ClickListener {
    final ModifyInfoActivity activity;

    ModifyInfoOptionTwoListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the right button is handled here. It reloads the profile options.
     */
    @Override
    public void onRightClick() {
        activity.presenter.unbindWeChat();
    }
}
