/*
 * Takes the finished current-password entry, stores it on the activity as oldPwd and asks the
 * presenter to validate it in a request bean that holds just that password.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;

class ModifyPwInputListener implements PassWordLayout.PasswordListener {
    final XFWalletModiftPwActivity activity;

    ModifyPwInputListener(XFWalletModiftPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordFinish(String content) {
        if (TextUtils.isEmpty(content)) return;
        // Stored before the request is sent, so it is already set whatever the validation result
        // turns out to be.
        activity.oldPwd = content;

        XFWalletValidatePwdQuestBean validateBean = new XFWalletValidatePwdQuestBean();
        validateBean.setPassword(content);
        activity.presenter.validatePassword(validateBean);
    }

    @Override
    public void onPasswordChange(String s) {

    }
}
