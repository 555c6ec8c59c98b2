package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;

/**
 * Result of deleting the address at index. The view reports the deletion only after the server
 * confirms.
 */
class ChoiceReceiveAddressDeleteCallback extends ResponseCallback<BaseResponse> {

    final ChoiceReceiveAddressPresenter presenter;

    final int index;

    ChoiceReceiveAddressDeleteCallback(ChoiceReceiveAddressPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }


    @Override
    public void onSuccess(BaseResponse data) {
        presenter.view.hideLoading();
        presenter.view.onAddressDeleted(index);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        // On failure the list is left unchanged and only a toast is shown.
        presenter.view.hideLoading();
        presenter.view.showToast(errorMsg);
    }
}
