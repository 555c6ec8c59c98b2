/*
 * Second step of first-time password setup. When the confirm box is filled, it compares the entry
 * with the password the first step saved on the activity. On a mismatch it sends the activity back
 * to step one; on a match it asks the presenter to update the pay password.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.text.TextUtils;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;

class ConfirmPwdListener implements PassWordLayout.PwdChangeListener {
    final XFWalletFristSettingPwActivity activity;

    ConfirmPwdListener(XFWalletFristSettingPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinished(String confirmPasswordStr) {
        // An empty finished entry is ignored.
        if (!TextUtils.isEmpty(confirmPasswordStr)) {
            if (!confirmPasswordStr.equals(this.activity.firstPassword)) {
                ToastUtils.showShortToast("两次输入的交易密码不一致，请重新输入");
                // Both boxes end up empty: this one is cleared here and the first one inside
                // showFirstStep.
                this.activity.confirmPwdInput.clearPassword();
                this.activity.showFirstStep();
                return;
            }
            XFWalletUpdatePayPwdQuestBean bean = new XFWalletUpdatePayPwdQuestBean();
            bean.setType("1");
            bean.setPassedToken("8888");
            bean.setConfirmPassword(confirmPasswordStr);
            activity.presenter.updatePayPassword(bean);
        }
    }

    @Override
    public void onPasswordCleared() {
    }

    @Override
    public void onPasswordChanged(String text) {
    }
}
