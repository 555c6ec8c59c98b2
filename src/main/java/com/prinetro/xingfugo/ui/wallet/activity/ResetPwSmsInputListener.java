/*
 * Treats the finished code entry as an SMS code. It builds a verify request from the logged-in
 * account's mobile, the code and a fixed type code, then asks the presenter to verify it.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVeriftSmsCodeQuestBean;

class ResetPwSmsInputListener implements PassWordLayout.PasswordListener {
    final XFWalletResetPwActivity activity;

    ResetPwSmsInputListener(XFWalletResetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordFinish(String content) {
        if (TextUtils.isEmpty(content)) return;

        XFWalletVeriftSmsCodeQuestBean questBean = new XFWalletVeriftSmsCodeQuestBean();
        // The session's login account is read and dereferenced on every call, so this listener
        // relies on an account being logged in.
        questBean.setMobile(AppSession.getInstance().getLoginAccount().getMobile());
        questBean.setSmsCode(content);
        // The type code is a fixed string, the same for every code this listener sends.
        questBean.setTypeCode("userSetPayPasswordMobileCheck");

        activity.presenter.verifySmsCode(questBean);
    }

    @Override
    public void onPasswordChange(String s) {

    }
}
