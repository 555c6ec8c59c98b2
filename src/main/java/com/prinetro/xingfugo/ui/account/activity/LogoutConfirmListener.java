package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class LogoutConfirmListener extends CommonDialog.ClickListener {
    final ModifyInfoActivity activity;

    LogoutConfirmListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the right button is handled here. It logs out.
     */
    @Override
    public void onRightClick() {
        activity.presenter.logout();
    }
}
