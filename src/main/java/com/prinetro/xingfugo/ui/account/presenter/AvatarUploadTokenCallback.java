package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;

/**
 * The returned string is handed to the view as the upload token. The view is used without a null
 * check, so it must stay attached until the reply arrives.
 */
class AvatarUploadTokenCallback extends ResponseCallback<DataResponse<String>> {

    final ModiftyInfoPresenter presenter;

    AvatarUploadTokenCallback(ModiftyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<String> stringDataResponse) {
        presenter.view.hideLoading();
        presenter.view.showUploadToken(stringDataResponse.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        presenter.view.hideLoading();
        presenter.view.showUploadTokenError(msg);
    }
}
