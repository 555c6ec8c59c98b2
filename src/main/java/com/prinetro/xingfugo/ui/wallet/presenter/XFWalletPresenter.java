/*
 * Presenter for the wallet pay-password screens. Each public method shows the view's loading
 * indicator, then starts one model request with a callback that hides loading and reports back to
 * the view. The model is created in initModel, which must run before any request method.
 */
package com.prinetro.xingfugo.ui.wallet.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVeriftSmsCodeQuestBean;
import com.prinetro.xingfugo.wallet.verify.model.WalletVerifyModel;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyTag;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyView;

public class XFWalletPresenter extends BasePresenter<WalletVerifyModel, WalletVerifyView> implements WalletVerifyTag {
    @Override
    public void initModel() {
        model = new WalletVerifyModel();
    }

    public void validatePassword(XFWalletValidatePwdQuestBean questBean) {
        view.showLoading();
        model.validatePayPwd(questBean, new ValidatePwdCallback(this));
    }

    /**
     * Takes a plain string rather than a bean and passes it unchanged to the model's sendSmsCode.
     */
    public void requestSmsCode(String questBean) {
        view.showLoading();
        model.sendSmsCode(questBean, new SendSmsCodeCallback(this));
    }

    public void updatePayPassword(XFWalletUpdatePayPwdQuestBean questBean) {
        view.showLoading();
        model.updatePayPwd(questBean, new UpdatePayPwdCallback(this));
    }

    /**
     * SMS-code verification goes through the model's verifyCurrentUser, so its result comes back
     * as onVerifyCurrentUserSuccess or onVerifyCurrentUserError.
     */
    public void verifySmsCode(XFWalletVeriftSmsCodeQuestBean questBean) {
        view.showLoading();
        model.verifyCurrentUser(questBean, new VerifyCurrentCallback(this));
    }
}
