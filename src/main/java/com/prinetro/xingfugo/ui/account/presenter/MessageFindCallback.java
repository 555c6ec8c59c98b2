/*
 * Passes the message lookup result to the view of UserMessagePresenter without changing loading
 * state on either path. Success gives the view the data payload. Failure gives it the error type
 * along with the message, and the numeric code is not used.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.MessageFindView;
import com.prinetro.xingfugo.ui.account.bean.MessageFindResultBean;

class MessageFindCallback extends ResponseCallback<DataResponse<MessageFindResultBean>> {
    final UserMessagePresenter presenter;
    @Override
    public void onSuccess(DataResponse<MessageFindResultBean> user) {
        this.presenter.view.showMessageFindResult(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.showMessageFindError(requestErrorType, str);
    }

    MessageFindCallback(UserMessagePresenter user) {
        super();
        this.presenter = user;
    }
}
