/*
 * Delivers the fetched list of receive addresses to the presenter's view, or else the failure type
 * and message.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

class ReceiveAddressListCallback extends ResponseCallback<ListResponse<ChoiceReceiveAddressBean>> {
    final ReceiveAddressPresenter presenter;
    ReceiveAddressListCallback(ReceiveAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListResponse<ChoiceReceiveAddressBean> response) {
        // Unlike most callbacks here, neither path hides a loading indicator, and response.data
        // reaches the view unchanged, with no null check.
        presenter.view.showReceiveAddresses(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.showAddressError(errorType, message);
    }
}
