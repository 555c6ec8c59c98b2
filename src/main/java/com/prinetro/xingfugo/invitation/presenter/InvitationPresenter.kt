/*
 * Issues the invitation data request and the QR picture download through RequestManager, tagging
 * both with the base model's tag.
 */
package com.prinetro.xingfugo.invitation.presenter

import com.prinetro.baselib.net.RequestManager
import com.prinetro.baselib.net.callback.DownloadCallback
import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.http.other.TimeOut
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.xingfugo.api.promotion.SalePromotionApi
import com.prinetro.xingfugo.base.BaseModel
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean

class InvitationPresenter : BaseModel<SalePromotionApi>() {

    // Separate service instance with 30s read/write timeouts for the picture download
    private val mDownLoadPicService: SalePromotionApi by lazy {
        RequestManager.create(
                SalePromotionApi::class.java,
                TimeOut(TimeOut.TimeOutType.READ_TIMEOUT, 30),
                TimeOut(TimeOut.TimeOutType.WRITE_TIMEOUT, 30)
        )
    }

    /**
     * Relies on api having been assigned by createApi, and the result is delivered to the
     * listener.
     */
    fun loadInvitation(params: Map<String, String>, listener: ResponseCallback<DataResponse<InvitationCourtesyBean>>) {
        RequestManager.request(tag, api.fetchCurrentDay(params), listener)
    }

    override fun createApi() {
        api = RequestManager.create(SalePromotionApi::class.java)
    }

    /**
     * Uses the longer-timeout service rather than api, and the download is saved under filePath
     * with fileName.
     */
    fun downloadPic(params: Map<String, String>,
                    filePath: String,
                    fileName: String,
                    downLoadListener: DownloadCallback
    ) {
        RequestManager.download(
                tag,
                mDownLoadPicService.fetchSaleQrCode(params),
                filePath,
                fileName,
                downLoadListener
        )
    }
}
