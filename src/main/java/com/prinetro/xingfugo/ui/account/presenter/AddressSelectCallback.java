package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.xingfugo.account.contract.ReceiveAddressView;

/**
 * Holds the id chosen when the request was made, so success reports that address even if the user
 * picks another one meanwhile.
 */
class AddressSelectCallback extends ResponseCallback<BaseResponse> {
    final ReceiveAddressPresenter presenter;
    final int addressId;
    AddressSelectCallback(ReceiveAddressPresenter presenter, int addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
    }

    /**
     * Loading is hidden before the selected address is shown.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        ((ReceiveAddressView) presenter.view).hideLoading();
        ((ReceiveAddressView) presenter.view).showSelectedAddress(addressId);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        ((ReceiveAddressView) presenter.view).hideLoading();
        ((ReceiveAddressView) presenter.view).showAddressMessage(message);
    }
}
