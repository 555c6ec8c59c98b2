/*
 * Declares a single Retrofit POST call that sends an AppUpdateVersionRequestBean, serialized by
 * the configured converter, and receives version details wrapped in DataResponse.
 */
package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppVersionApi {

    @POST("apis/baseinfo/anon/appversion/V1.0.0/findVersion")
    Call<DataResponse<AppUpdataVersionResponseBean>> findAppVersion(@Body AppUpdateVersionRequestBean body);

}
