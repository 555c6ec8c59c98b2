/*
 * Reports an unread count, which arrives as a string payload, to the view of UserInfoPresenter.
 * Both paths hide loading first. Success passes the string unchanged to showUnreadCount, and
 * failure passes the message to showUnreadCountError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.UserInfoView;

class UnreadCountCallback extends ResponseCallback<DataResponse<String>> {
    final UserInfoPresenter presenter;
    @Override
    public void onSuccess(DataResponse<String> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showUnreadCount(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showUnreadCountError(str);
    }

    UnreadCountCallback(UserInfoPresenter user) {
        super();
        this.presenter = user;
    }
}
