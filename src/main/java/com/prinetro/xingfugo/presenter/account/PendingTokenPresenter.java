/*
 * Logs in with a pending token. loginByPendingToken passes the request bean to the matching
 * PendingTokenLoginApi call and sends it through RequestManager.request, and the response carries
 * the same LoginResponseBean type as the SMS login.
 */
package com.prinetro.xingfugo.presenter.account;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.PendingTokenLoginApi;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.account.bean.PendingTokenRequestBean;

public class PendingTokenPresenter extends BaseModel<PendingTokenLoginApi> {
    @Override
    public void createApi() {
        // loginByPendingToken dereferences api, so this must run before it.
        api = RequestManager.create(PendingTokenLoginApi.class);
    }

    public void loginByPendingToken(PendingTokenRequestBean requestBean, ResponseCallback<DataResponse<LoginResponseBean>> callback) {
        // The result reaches only the callback, and nothing is stored here.
        RequestManager.request(tag, api.loginByPendingToken(requestBean), callback);
    }


}
