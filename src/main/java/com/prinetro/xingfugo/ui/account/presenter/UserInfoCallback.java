/*
 * Returns the user's profile data to the view of UserInfoPresenter, one of several callbacks that
 * report to that presenter. Loading is hidden on both paths before success shows the data through
 * showUserInfo or failure shows the message through showUserInfoError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.UserInfoView;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;

class UserInfoCallback extends ResponseCallback<DataResponse<UserInfoBean>> {
    final UserInfoPresenter presenter;
    @Override
    public void onSuccess(DataResponse<UserInfoBean> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showUserInfo(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showUserInfoError(str);
    }

    UserInfoCallback(UserInfoPresenter user) {
        super();
        this.presenter = user;
    }
}
