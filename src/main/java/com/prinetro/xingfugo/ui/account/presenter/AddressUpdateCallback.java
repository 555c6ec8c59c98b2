/*
 * Routes the result of an address-update request to the owning presenter's view.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Success hides loading and then reports the updated address to the view.
 */
class AddressUpdateCallback extends ResponseCallback<BaseResponse> {
    final ReceiveAddressAddOrModifyPresenter presenter;
    AddressUpdateCallback(ReceiveAddressAddOrModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.onAddressUpdated();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        // Failure only hides loading, and the error type, message and code are dropped, so this
        // path shows the user no error text.
        presenter.view.hideLoading();
    }
}
