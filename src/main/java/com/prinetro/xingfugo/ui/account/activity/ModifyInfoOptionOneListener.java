package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class ModifyInfoOptionOneListener extends CommonDialog.ClickListener {
    final ModifyInfoActivity activity;

    ModifyInfoOptionOneListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the right button is handled here. It reloads the user info.
     */
    @Override
    public void onRightClick() {
        activity.presenter.logout();
    }
}
