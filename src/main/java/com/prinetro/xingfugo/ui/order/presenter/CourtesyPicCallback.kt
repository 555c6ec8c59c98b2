/*
 * Relays the share-picture download result to the view of InvitationCourtesyPresenter; every
 * outcome first hides the loading indicator that shareInvitationPic showed.
 */
package com.prinetro.xingfugo.ui.order.presenter

import com.prinetro.baselib.net.callback.DownloadCallback
import java.io.File

internal class CourtesyPicCallback(private val presenter: InvitationCourtesyPresenter): DownloadCallback() {
    override fun onFailure(errorInfo: String) {
        presenter.apply {
            view.hideLoading()
            view.showMessage(errorInfo)
        }
    }

    override fun onSuccess(file: File?) {
        presenter.run {
            view.hideLoading()
            // A null file is treated as a failed download.
            file?.let {
                view.onFileSaved(it)
            } ?: view.showMessage("下载图片失败")
        }
    }
}
