/*
 * Routes the result of an address-save request to the owning presenter's view, and hides the
 * loading indicator on both paths before anything else.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.account.contract.ReceiveAddressEditView;

/**
 * The presenter's view must be a ReceiveAddressEditView. Success hides the loading dialog and
 * reports the added address.
 */
class AddressSaveCallback extends ResponseCallback<BaseResponse> {
    /**
     * The presenter's view field is read again in each callback, so it must still be set when the
     * response arrives.
     */
    final ReceiveAddressAddOrModifyPresenter presenter;
    AddressSaveCallback(ReceiveAddressAddOrModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        presenter.view.hideLoading();
        presenter.view.onAddressAdded();
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        // On failure the server message appears as a short toast, and the view is not passed the
        // error.
        ToastUtils.showShortToast(message);
    }
}
