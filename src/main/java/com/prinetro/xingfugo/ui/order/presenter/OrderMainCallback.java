/*
 * Network callback for the invitation courtesy query, holding the presenter whose view it reports
 * to. Success hands the response data to the view, and failure passes on the error type and
 * message but drops the code. Neither path hides loading.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

class OrderMainCallback extends ResponseCallback<DataResponse<InvitationCourtesyBean>> {

    final OrderMainPresenter orderPresenter;

    OrderMainCallback(OrderMainPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public void onSuccess(DataResponse<InvitationCourtesyBean> response) {
        orderPresenter.view.showInvitation(response.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String errorMsg, int errorCode) {
        orderPresenter.view.showInvitationError(errorType, errorMsg);
    }
}
