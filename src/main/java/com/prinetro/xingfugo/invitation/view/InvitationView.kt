/*
 * Callbacks for the invitation screen: loaded data, a saved file, request failures and plain
 * messages.
 */
package com.prinetro.xingfugo.invitation.view

import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.xingfugo.base.BaseView
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean
import java.io.File

interface InvitationView : BaseView {

    /**
     * The bean may be null, so implementers must handle that case.
     */
    fun onInvitationLoaded(bean: InvitationCourtesyBean?)

    fun onFileSaved(file: File)

    fun onRequestError(type: RequestErrorType, message: String)

    fun showMessage(message: String)
}
