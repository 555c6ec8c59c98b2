/*
 * Downloads the share picture for an invitation activity set from outside, reporting through
 * PeoplePicCallback to a DownloadView.
 */
package com.prinetro.xingfugo.ui.order.presenter

import com.prinetro.xingfugo.base.BasePresenter
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.invitation.presenter.InvitationPresenter
import com.prinetro.xingfugo.invitation.view.DownloadView
import com.prinetro.xingfugo.invitation.view.InvitationCallbackTag
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean

class InvitationPeoplePresenter: BasePresenter<InvitationPresenter, DownloadView>(),
    InvitationCallbackTag {

    /**
     * Nothing in this class assigns it, so the caller must set it before shareInvitationPic, which
     * otherwise only shows a message.
     */
    var courtesyBean: InvitationCourtesyBean? = null

    override fun initModel() {
        model = InvitationPresenter()
    }

    fun shareInvitationPic() {
        if (courtesyBean == null) {
            view.showMessage("活动信息为空")
            return
        }
        view.showLoading()
        LinkedHashMap<String, String>().apply {
            put("saleId", "${courtesyBean!!.id}")
        }.let {
            // Uses the same target folder and file name as InvitationCourtesyPresenter.
            model.downloadPic(it, AppConfig.picturesDir, "invitationSharePic", PeoplePicCallback(this))
        }
    }
}
