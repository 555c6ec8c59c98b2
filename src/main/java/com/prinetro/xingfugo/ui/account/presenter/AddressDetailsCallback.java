/*
 * Receives the reply to a location request made through ChoiceLocationPresenter and reports it to
 * that presenter's view. Both outcomes first hide the loading indicator; success passes the
 * response's result to the view, while failure only toasts the message.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.LocationResponse;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

class AddressDetailsCallback extends ResponseCallback<LocationResponse<AddressDetailsBean>> {

    final ChoiceLocationPresenter presenter;

    AddressDetailsCallback(ChoiceLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(LocationResponse<AddressDetailsBean> addressDetailsBeanLocationResponse) {
        presenter.view.hideLoading();
        // The payload is read from the result field of LocationResponse, and presenter.view is
        // used without a null check, so it must still be set when the reply arrives.
        presenter.view.showAddressDetails(addressDetailsBeanLocationResponse.result);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        presenter.view.hideLoading();
        ToastUtils.showShortToast(msg);
    }
}
