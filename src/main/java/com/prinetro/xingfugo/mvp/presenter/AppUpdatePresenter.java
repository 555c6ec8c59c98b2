/*
 * Sends version-check requests. createApi builds the AccountApi that checkAppVersion uses to post
 * the request bean, and the response goes to the caller's callback under the model's tag.
 */
package com.prinetro.xingfugo.mvp.presenter;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.mvp.api.AccountApi;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

import retrofit2.Call;

public class AppUpdatePresenter extends BaseModel<AccountApi> {
    @Override
    public void createApi() {
        api = RequestManager.create(AccountApi.class);
    }

    /**
     * 版本更新
     */
    public void checkAppVersion(AppUpdateVersionRequestBean requestBean, ResponseCallback<DataResponse<AppUpdataVersionResponseBean>> callback) {
        Call<DataResponse<AppUpdataVersionResponseBean>> observable =
                api.findVersion(requestBean);
        // The caller's callback gets the response directly, and nothing is parsed or stored here.
        RequestManager.request(tag, observable, callback);
    }
}
