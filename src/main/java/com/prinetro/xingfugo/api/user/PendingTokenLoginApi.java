/*
 * A single Retrofit POST that exchanges a PendingTokenRequestBean for a LoginResponseBean, on the
 * loginByPadding path that LoginApi.loginByBindingPhone also uses.
 */
package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.PendingTokenRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PendingTokenLoginApi {

    @POST("apis/auth/userApp/V1.0.0/loginByPadding")
    Call<DataResponse<LoginResponseBean>> loginByPendingToken(@Body PendingTokenRequestBean body);

}
