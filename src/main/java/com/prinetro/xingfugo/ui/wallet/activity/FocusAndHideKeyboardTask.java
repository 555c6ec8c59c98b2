/*
 * Runnable that moves focus to the activity's confirm-password input and then hides the soft
 * keyboard for that input's window, reading the activity's confirmPwdInput and context fields
 * directly.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusAndHideKeyboardTask implements Runnable {
    final XFWalletFristSettingPwActivity activity;

    FocusAndHideKeyboardTask(XFWalletFristSettingPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens at all when the input is null, so neither the focus change nor the
        // keyboard hide takes place.
        if (activity.confirmPwdInput == null) {
            return;
        }
        // Both focusable flags are set before requestFocus, since a view that is not focusable
        // cannot take focus.
        activity.confirmPwdInput.setFocusable(true);
        activity.confirmPwdInput.setFocusableInTouchMode(true);
        activity.confirmPwdInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);

        //隐藏键盘
        imm.hideSoftInputFromWindow(activity.confirmPwdInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
