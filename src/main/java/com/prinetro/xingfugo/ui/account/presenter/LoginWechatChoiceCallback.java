/*
 * Completes a login started by LoginWechatChoicePresenter. On success the returned
 * LoginResponseBean is saved to AppSession with no request bean and then handed to the view's
 * onLoginSuccess; on failure the message goes to showLoginFailure.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;

class LoginWechatChoiceCallback extends ResponseCallback<DataResponse<LoginResponseBean>> {

    final LoginWechatChoicePresenter presenter;

    LoginWechatChoiceCallback(LoginWechatChoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<LoginResponseBean> loginResponseBeanDataResponse) {
        // The null check also gates the session save, so a reply that arrives while no view is set
        // does not update the session either.
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // 保存登录信息
            AppSession.getInstance().saveLoginInfo(loginResponseBeanDataResponse.data, null);

            presenter.view.onLoginSuccess(loginResponseBeanDataResponse.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showLoginFailure(msg);
        }
    }
}
