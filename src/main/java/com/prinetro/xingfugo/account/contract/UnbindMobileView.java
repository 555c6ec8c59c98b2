/*
 * Callbacks for account changes: verifying and unbinding a mobile number, binding a new one,
 * binding and unbinding WeChat, updating user info, fetching an upload token and logging out. Most
 * success callbacks take no arguments. showUnbindSmsCodeVerified passes an UnBindMobileSMSCode
 * bean and showUploadToken passes the token string. Every error callback receives only a message.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;

/**
 * Callbacks for ModiftyInfoPresenter's requests: one on success and one on error for each, so a
 * view must handle both.
 */
public interface UnbindMobileView extends BaseView {

    void showNewMobileSmsCodeError(String message);

    void showUserInfoUpdated();

    void showBindWechatError(String message);

    void showUnbindWechatError(String message);

    void showUpdateUserInfoError(String message);

    void showUnbindSmsCodeVerified(UnBindMobileSMSCode bean);

    void showSmsCodeSent();

    void showWechatUnbound();

    void showLogoutSuccess();

    void showBindNewMobileError(String message);

    void showNewMobileSmsCodeSent();

    void showNewMobileBound();

    void showWechatBound();


    void showUploadTokenError(String message);

    void showVerifyError(String message);

    void showSendSmsCodeError(String message);

    void showLogoutError(String message);

    void showUploadToken(String uploadToken);
}
