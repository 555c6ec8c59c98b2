/*
 * Handles a recharge order request for bank payment by reporting the returned string, or the
 * failure, to the presenter's view.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;

/**
 * Success shows response.data as bank pay info. Unlike the create-order callback, no payment
 * channel is started.
 */
class RechargeOrderCallback extends ResponseCallback<DataResponse<String>> {
    final RechargePresenter presenter;
    /**
     * This field is kept only so that a failure can report which pay type was requested.
     */
    final ActivityConfirmOrderPaymentRequestBean paymentRequest;
    RechargeOrderCallback(RechargePresenter presenter, ActivityConfirmOrderPaymentRequestBean paymentRequest) {
        this.presenter = presenter;
        this.paymentRequest = paymentRequest;
    }

    @Override
    public void onSuccess(DataResponse<String> response) {
        presenter.view.hideLoading();
        presenter.view.showBankPayInfo(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String message, int code) {
        presenter.view.hideLoading();
        int payType = paymentRequest.getPayType();
        // Unlike the create-order failure, this path passes on the server message itself, together
        // with the pay type mapped by PayType.typeOfValue.
        presenter.view.showBankPayInfoError(PayType.typeOfValue(payType), message);
    }
}
