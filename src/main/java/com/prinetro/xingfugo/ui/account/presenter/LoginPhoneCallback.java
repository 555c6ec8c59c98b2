/*
 * Handles a login reply for LoginPresenter, saving the returned login data to AppSession before
 * reporting it to the view. Every step is skipped when the view is null, and that includes the
 * session save.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;

class LoginPhoneCallback extends ResponseCallback<DataResponse<LoginResponseBean>> {

    final LoginPresenter presenter;

    LoginPhoneCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<LoginResponseBean> loginResponseBeanDataResponse) {
        if (presenter.view != null) {
            presenter.view.hideLoading();
            // 保存登录信息
            AppSession.getInstance().saveLoginInfo(loginResponseBeanDataResponse.data, null);

            presenter.view.showLoginResult(loginResponseBeanDataResponse.data);
        }
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        if (presenter.view != null) {
            presenter.view.hideLoading();

            // Failures are reported through showBindPhoneError, not showLoginError.
            presenter.view.showBindPhoneError(msg);
        }
    }
}
