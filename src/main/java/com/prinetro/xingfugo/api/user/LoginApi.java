/*
 * Retrofit endpoints for signing in: one requests an SMS code, and three return login results by
 * SMS code, by a WeChat credential or by binding a phone number. Each method only builds a Call,
 * and nothing is sent until it is executed or enqueued.
 */
package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.BindingPhoneNumRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;
import com.prinetro.xingfugo.ui.account.bean.VerificationCodeRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {


    @POST("apis/authc/anon/sms/V1.0.0/sendSmsCode")
    Call<DataResponse<String>> sendLoginSmsCode(@Body VerificationCodeRequestBean body);


    @POST("apis/auth/userApp/V1.0.0/loginBySms")
    Call<DataResponse<LoginResponseBean>> loginBySms(@Body LoginRequestBean body);

    @POST("apis/auth/userApp/V1.0.0/loginByThird")
    Call<DataResponse<LoginWechatResponseBean>> loginByWechat(@Body LoginWechatRequestBean body);


    /**
     * Posts to the same loginByPadding path as PendingTokenLoginApi.loginByPendingToken, but with
     * a different body type.
     */
    @POST("apis/auth/userApp/V1.0.0/loginByPadding")
    Call<DataResponse<LoginResponseBean>> loginByBindingPhone(@Body BindingPhoneNumRequestBean body);


}
