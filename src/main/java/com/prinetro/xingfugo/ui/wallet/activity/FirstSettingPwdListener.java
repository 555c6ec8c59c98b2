/*
 * First step of first-time password setup: once the first box reports a non-empty finished entry,
 * the entry is stored on the activity as firstPassword and the screen switches to the confirm
 * step. Clearing and partial edits are ignored.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.widgetlib.view.PassWordLayout;

class FirstSettingPwdListener implements PassWordLayout.PwdChangeListener {
    final XFWalletFristSettingPwActivity activity;

    FirstSettingPwdListener(XFWalletFristSettingPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinished(String pwdStr) {
        if (!TextUtils.isEmpty(pwdStr)) {
            activity.firstPassword = pwdStr;
            activity.showConfirmStep();
        }
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordChanged(String text) {
    }
}
