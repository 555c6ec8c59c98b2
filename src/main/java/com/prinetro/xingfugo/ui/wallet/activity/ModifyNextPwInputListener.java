/*
 * Handles the finished new-password entry in the modify flow. It rejects a value equal to the
 * activity's oldPwd and requires the activity's verifyToken, then builds an update request and
 * passes it to the activity's presenter.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;

class ModifyNextPwInputListener implements PassWordLayout.PasswordListener {
    final XFWalletModiftNextPwActivity activity;

    ModifyNextPwInputListener(XFWalletModiftNextPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordFinish(String content) {
        if (TextUtils.isEmpty(content)) return;
        // The match uses equals on content, so a null oldPwd lets the check pass. On a match the
        // entry is cleared so the user can retype it.
        if (content.equals(this.activity.oldPwd)) {
            ToastUtils.showShortToast("新交易密码不可与当前密码相同");
            activity.pwdInput.clearPassword();
            return;
        }

        // Without a token only a toast is shown: the entry is kept and no update request is sent.
        if (TextUtils.isEmpty(activity.verifyToken)) {
            ToastUtils.showShortToast("验证token为空");
            return;
        }
        XFWalletUpdatePayPwdQuestBean questBean = new XFWalletUpdatePayPwdQuestBean();
        // Type "2" is sent here, while the reset flow fills the same bean with type "3".
        questBean.setType("2");
        questBean.setPassedToken(activity.verifyToken);

        questBean.setConfirmPassword(content);
        activity.presenter.updatePayPassword(questBean);
    }

    @Override
    public void onPasswordChange(String s) {
    }
}
