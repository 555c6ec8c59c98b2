/*
 * Drives the login screen's requests: plain login, sending a verification code, WeChat login and
 * phone binding, each routed through LoginModel with its own callback. Every request method shows
 * loading on the view before calling the model, and the callback it passes reports back through
 * this presenter. The presenter also reacts to its lifecycle owner so that destroy tears it down.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.contract.LoginContract;
import com.prinetro.xingfugo.account.contract.LoginView;
import com.prinetro.xingfugo.mvp.account.model.LoginModel;
import com.prinetro.xingfugo.ui.account.bean.BindingPhoneNumRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatRequestBean;
import com.prinetro.xingfugo.ui.account.bean.VerificationCodeRequestBean;

public class LoginPresenter extends BasePresenter<LoginModel, LoginView> implements LoginContract {
    /**
     * Runs on the lifecycle owner's ON_DESTROY event. The null check covers a view that is already
     * gone, and loading is hidden before detachView is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.view != null) {
            this.view.hideLoading();
        }
        detachView();
    }

    /**
     * Unlike the other calls here, the request bean is also handed to LoginRequestCallback.
     */
    public void login(LoginRequestBean loginRequestBean) {
        this.view.showLoading();
        this.model.login(loginRequestBean, new LoginRequestCallback(this, loginRequestBean));
    }

    @Override
    public void initModel() {
        this.model = new LoginModel();
    }

    public void sendVerificationCode(VerificationCodeRequestBean verificationCodeRequestBean) {
        this.view.showLoading();
        this.model.requestVerificationCode(verificationCodeRequestBean, new VerificationCodeCallback(this));
    }

    public void loginWithWechat(LoginWechatRequestBean loginWechatRequestBean) {
        this.view.showLoading();
        this.model.loginWechat(loginWechatRequestBean, new WechatLoginCallback(this));
    }

    public void bindPhoneNumber(BindingPhoneNumRequestBean bindingPhoneNumRequestBean) {
        this.view.showLoading();
        this.model.bindPhoneNumber(bindingPhoneNumRequestBean, new LoginPhoneCallback(this));
    }
}
