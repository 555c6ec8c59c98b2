package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;

/**
 * 登录结果回调接口
 */
public interface LoginResultView extends BaseView {

    /**
     * 登录成功
     */
    void onLoginSuccess(LoginResponseBean login);

    /**
     * 显示登录失败
     */
    void showLoginFailure(String e);
}
