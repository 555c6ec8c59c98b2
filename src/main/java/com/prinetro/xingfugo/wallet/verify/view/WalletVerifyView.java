/*
 * Callbacks a wallet verify view receives. SMS sending, password validation, user verification and
 * password update each report success or an error with its RequestErrorType and message. Loading
 * and disposable handling come from BaseView.
 */
package com.prinetro.xingfugo.wallet.verify.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;

public interface WalletVerifyView extends BaseView {
    void onSmsCodeSent();

    void onValidatePwdError(RequestErrorType errors, String msg);

    void onValidatePwdSuccess(String msg);

    void onVerifyCurrentUserError(RequestErrorType errors, String msg);

    void onUpdatePwdSuccess();

    void onSmsCodeError(RequestErrorType errors, String msg);

    void onVerifyCurrentUserSuccess(XFWalletVerifyCurrentResultBean verifyCurrentResultBean);

    void onUpdatePwdError(RequestErrorType errors, String msg);
}
