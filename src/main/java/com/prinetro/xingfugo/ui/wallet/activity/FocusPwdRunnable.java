/*
 * Posted with a short delay by showFirstStep, it makes the first password box focusable again,
 * gives it focus and hides the soft keyboard from its window. It does nothing if the activity's
 * pwdInput field is null.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.view.inputmethod.InputMethodManager;

class FocusPwdRunnable implements Runnable {
    final XFWalletFristSettingPwActivity activity;

    FocusPwdRunnable(XFWalletFristSettingPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pwdInput == null) {
            return;
        }
        this.activity.pwdInput.setFocusable(true);
        this.activity.pwdInput.setFocusableInTouchMode(true);
        this.activity.pwdInput.requestFocus();
        ((InputMethodManager) this.activity.context.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.pwdInput.getWindowToken(), 2);
    }
}
