/*
 * Completes the reset flow. Once the new password is entered and the activity holds a verify
 * token, it builds an update request of type "3" with that token and password and hands it to the
 * presenter.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;

class ResetPwNextInputListener implements PassWordLayout.PasswordListener {
    final XFWalletResetPwNextActivity activity;

    ResetPwNextInputListener(XFWalletResetPwNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordFinish(String content) {
        if (TextUtils.isEmpty(content)) return;

        // Without a token only a toast is shown; the entry is not cleared and no request is sent.
        if (TextUtils.isEmpty(activity.verifyToken)){
            ToastUtils.showShortToast("验证token为空");
            return;
        }

        XFWalletUpdatePayPwdQuestBean questBean = new XFWalletUpdatePayPwdQuestBean();
        // This is the same bean the modify flow sends with type "2", so both flows reach the
        // presenter's updatePayPassword the same way.
        questBean.setType("3");
        questBean.setPassedToken(activity.verifyToken);
        questBean.setConfirmPassword(content);
        activity.presenter.updatePayPassword(questBean);
    }

    @Override
    public void onPasswordChange(String s) {
    }
}
