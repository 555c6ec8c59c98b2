package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Holds the row position of the address being deleted, so success removes that row.
 */
class ReceiveAddressDeleteCallback extends ResponseCallback<BaseResponse> {
    final ReceiveAddressPresenter presenter;
    final int position;
    ReceiveAddressDeleteCallback(ReceiveAddressPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    /**
     * Loading is hidden before the deleted address is removed.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.showAddressDeleted(position);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        presenter.view.showAddressMessage(message);
    }
}
