/*
 * Asks the server for app version details. checkAppUpdate passes bean to findAppVersion and routes
 * the call, with the inherited tag and the caller's callback, through RequestManager.request,
 * which needs api to be set by createApi first.
 */
package com.prinetro.xingfugo.presenter.account;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.AppVersionApi;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

public class AppUpdatePresenter extends BaseModel<AppVersionApi> {
    public void checkAppUpdate(AppUpdateVersionRequestBean bean, ResponseCallback<DataResponse<AppUpdataVersionResponseBean>> callback) {
        // Any update decision is left to the callback, since nothing is compared here.
        RequestManager.request(tag, api.findAppVersion(bean), callback);
    }

    @Override
    public void createApi() {
        api = RequestManager.create(AppVersionApi.class);
    }


}
