/*
 * Handles the reply to a login that carries a LoginRequestBean, storing both the returned data and
 * that request in AppSession before showing the result. If the presenter's view is null when the
 * reply arrives, nothing happens: there is no session save and no view call.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;

class LoginRequestCallback extends ResponseCallback<DataResponse<LoginResponseBean>> {

    /**
     * This is the request that produced the login; on success it is passed as the second argument
     * of saveLoginInfo together with the reply data.
     */
    final LoginRequestBean bean;
    final LoginPresenter presenter;

    LoginRequestCallback(LoginPresenter presenter, LoginRequestBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onSuccess(DataResponse<LoginResponseBean> loginResponseBeanDataResponse) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // 保存登录信息
            AppSession.getInstance().saveLoginInfo(loginResponseBeanDataResponse.data, bean);

            presenter.view.showLoginResult(loginResponseBeanDataResponse.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // 显示错误
            presenter.view.showLoginError(msg);
        }
    }
}
