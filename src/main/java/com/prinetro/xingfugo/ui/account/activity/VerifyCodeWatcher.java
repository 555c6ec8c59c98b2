/*
 * Watches the old-phone SMS code field and submits the code once it is complete. After each edit
 * the field's text is copied into the activity's smsCode. When that text is exactly 6 characters
 * and the activity has a non-empty currentPhone, the presenter's verifyUnbindSmsCode is called
 * with it.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 监听验证码输入
 */
class VerifyCodeWatcher implements TextWatcher {
    final VerifyIdentityActivity activity;

    VerifyCodeWatcher(VerifyIdentityActivity activity) {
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
        activity.smsCode = activity.smsCodeInput.getText()
                .toString();
        //输入了验证码
        if (!TextUtils.isEmpty(activity.smsCode) && activity.smsCode.length() == 6) {
            //请求身份验证
            if (!TextUtils.isEmpty(activity.currentPhone)) {
                activity.presenter.verifyUnbindSmsCode(activity.smsCode);
            }
        }
    }
}
