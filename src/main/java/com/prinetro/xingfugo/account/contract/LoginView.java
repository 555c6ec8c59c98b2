package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;

/**
 * 登入界面回调接口
 */
public interface LoginView extends BaseView {

    /**
     * 显示加载中器
     */
    void onSendCodeSuccess();

    /**
     * 显示微信登录结果
     */
    void showWechatLoginResult(LoginWechatResponseBean loginResult);

    /**
     * 显示登入结果
     */
    void showLoginResult(LoginResponseBean loginResponseBean);

    /**
     * 显示验证码提示
     */
    void showSmsCodeSent(String message);

    /**
     * 显示绑定手机号登录错误
     */
    void showBindPhoneError(String message);

    /**
     * 显示微信登录错误
     */
    void showWechatLoginError(String message);

    /**
     * 显示登录异常
     */
    void showLoginError(String errorMsg);
}
