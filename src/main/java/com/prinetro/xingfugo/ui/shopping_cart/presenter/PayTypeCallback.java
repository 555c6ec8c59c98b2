/*
 * Handles the reply to a bank pay info request for one pay type, fixed at construction, hiding the
 * loading indicator first. It then shows the returned string, or on failure a fixed resource
 * message, and tags both with that type.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.common.bean.PayType;

class PayTypeCallback extends ResponseCallback<DataResponse<String>> {
    final OrderPaymentWayPresenter presenter;
    final PayType type;

    PayTypeCallback(OrderPaymentWayPresenter presenter, PayType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess(DataResponse<String> dataResponse) {
        this.presenter.view.hideLoading();
        this.presenter.view.showBankPayInfo(this.type, dataResponse.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String message, int code) {
        this.presenter.view.hideLoading();
        // The server's message is not used; the text shown is the string resource with this id.
        this.presenter.view.showBankPayInfoError(this.type, this.presenter.activity.getResources().getString(2131558491));
    }
}
