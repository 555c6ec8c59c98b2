/*
 * Watches the verification code field and calls back into the login activity after each edit. Only
 * afterTextChanged acts, so the button follows every change, including a full clear.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 监听验证码输入: the login button is enabled while the code field holds text.
 */
class CodeInputWatcher implements TextWatcher {
    final LoginActivity activity;

    CodeInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing disables the button and
        // any single character, even a space, enables it.
        if (TextUtils.isEmpty(s)) {
            activity.disableLoginButton();
        } else {
            activity.enableLoginButton();
        }
    }
}
