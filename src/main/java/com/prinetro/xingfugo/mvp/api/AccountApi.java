/*
 * Declares the Retrofit endpoint that posts a version-check request body and returns a Call
 * wrapping the server's version data, which AppUpdatePresenter builds and sends through
 * RequestManager.
 */
package com.prinetro.xingfugo.mvp.api;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * 版本更新
     * @param appUpdateVersionRequestBean
     * @return
     */
    @POST("apis/baseinfo/anon/appversion/V1.0.0/findVersion")
    Call<DataResponse<AppUpdataVersionResponseBean>> findVersion(@Body AppUpdateVersionRequestBean appUpdateVersionRequestBean);
}
