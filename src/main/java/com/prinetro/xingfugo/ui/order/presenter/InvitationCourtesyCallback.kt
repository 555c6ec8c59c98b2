/*
 * Receives the invitation load response, caches its payload on the presenter and hands it to the
 * view.
 */
package com.prinetro.xingfugo.ui.order.presenter

import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean

internal class InvitationCourtesyCallback(private val presenter: InvitationCourtesyPresenter): ResponseCallback<DataResponse<InvitationCourtesyBean>>() {
    override fun onError(type: RequestErrorType?, s: String?, i: Int) {
        // Errors missing a type or a message reach no view callback.
        if (type != null && s != null) {
            presenter.view.onRequestError(type, s)
        }
    }

    override fun onSuccess(data: DataResponse<InvitationCourtesyBean>) {
        presenter.apply {
            // Caching here is what lets shareInvitationPic proceed later.
            courtesyBean = data.data
            view.onInvitationLoaded(data.data)
        }
    }
}
