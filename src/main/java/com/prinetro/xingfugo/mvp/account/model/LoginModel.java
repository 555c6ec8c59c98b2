/*
 * Wraps the login endpoints of LoginApi. Each public method builds one call from the api field and
 * passes it, with the inherited tag and the caller's callback, to RequestManager.request, so
 * results come back only through that callback. createApi fills api from
 * RequestManager.create(LoginApi.class), and every request method dereferences api, so createApi
 * must run before any of them.
 */
package com.prinetro.xingfugo.mvp.account.model;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.LoginApi;
import com.prinetro.xingfugo.ui.account.bean.BindingPhoneNumRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;
import com.prinetro.xingfugo.ui.account.bean.VerificationCodeRequestBean;

public class LoginModel extends BaseModel<LoginApi> {

    public void login(LoginRequestBean requestBean, ResponseCallback<DataResponse<LoginResponseBean>> callback) {
        // SMS login calls loginBySms, and it yields the same LoginResponseBean type that
        // bindPhoneNumber below yields.
        RequestManager.request(tag, api.loginBySms(requestBean), callback);
    }

    @Override
    public void createApi() {
        api = RequestManager.create(LoginApi.class);
    }

    public void requestVerificationCode(VerificationCodeRequestBean requestBean, ResponseCallback<DataResponse<String>> callback) {
        RequestManager.request(tag, api.sendLoginSmsCode(requestBean), callback);
    }

    public void loginWechat(LoginWechatRequestBean requestBean, ResponseCallback<DataResponse<LoginWechatResponseBean>> callback) {
        // WeChat login yields a LoginWechatResponseBean, which is a different type from the SMS
        // and phone-binding logins.
        RequestManager.request(tag, api.loginByWechat(requestBean), callback);
    }

    public void bindPhoneNumber(BindingPhoneNumRequestBean requestBean, ResponseCallback<DataResponse<LoginResponseBean>> callback) {
        RequestManager.request(tag, api.loginByBindingPhone(requestBean), callback);
    }
}
