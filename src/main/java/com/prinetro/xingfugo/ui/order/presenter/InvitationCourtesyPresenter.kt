/*
 * Loads the invitation activity for the current shop and downloads its share picture.
 * loadInvitationCourtesy must succeed first: InvitationCourtesyCallback stores the result in
 * courtesyBean, whose id shareInvitationPic sends as saleId, and CourtesyPicCallback reports the
 * download.
 */
package com.prinetro.xingfugo.ui.order.presenter

import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.base.BasePresenter
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.invitation.presenter.InvitationPresenter
import com.prinetro.xingfugo.invitation.view.InvitationTagView
import com.prinetro.xingfugo.invitation.view.InvitationView
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean

class InvitationCourtesyPresenter: BasePresenter<InvitationPresenter, InvitationView>(), InvitationTagView {

    var courtesyBean: InvitationCourtesyBean? = null

    override fun initModel() {
        model = InvitationPresenter()
    }

    fun loadInvitationCourtesy() {
        val shopId = AppSession.getInstance().currentShopId
        // With no shop selected, no request is made and the view gets a common error instead.
        if (shopId == null) {
            view.onRequestError(RequestErrorType.COMMON_ERROR, "请先选择门店")
            return
        }
        LinkedHashMap<String, String>().apply {
            put("shopId", "$shopId")
        }.let {
            model.loadInvitation(it, InvitationCourtesyCallback(this))
        }
    }

    fun shareInvitationPic() {
        if (courtesyBean == null) {
            view.showMessage("活动信息为空")
            return
        }
        // Hidden again by CourtesyPicCallback on both success and failure.
        view.showLoading()
        LinkedHashMap<String, String>().apply {
            put("saleId", "${courtesyBean!!.id}")
        }.let {
            // Saves into AppConfig.picturesDir under the name invitationSharePic.
            model.downloadPic(it, AppConfig.picturesDir, "invitationSharePic", CourtesyPicCallback(this))
        }
    }

}
