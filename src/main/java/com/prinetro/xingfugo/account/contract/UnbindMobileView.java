package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;

/**
 * Callbacks for unbinding a mobile number and binding a new one. Countdown and loading each have a
 * separate start and end call, so a view must handle both.
 */
public interface UnbindMobileView extends BaseView {

    void showUnbindTip(String message);

    void showCountdownStart();

    void showUnbindError(String message);

    void showUnbindMobileError(String message);

    void showUnbindCodeError(String message);

    void showSmsCodeResult(UnBindMobileSMSCode bean);

    void showUnbindLoading();

    void showCountdownEnd();

    void showUnbindSuccess();

    void showUnbindMessage(String message);

    void hideUnbindLoading();

    void showSmsCodeInput();

    void showSmsCodeSent();


    void showBindError(String message);

    void showVerifyError(String message);

    void showVerifyTip(String message);

    void showNewMobileError(String message);

    void showBindTip(String message);
}
