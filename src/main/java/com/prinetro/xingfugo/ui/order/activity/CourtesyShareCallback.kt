/*
 * Handles the two share-dialog choices for the courtesy screen. The circle option goes to the
 * presenter. The message option loads the share cover bitmap and lets a CourtesyShareTarget finish
 * the share.
 */
package com.prinetro.xingfugo.ui.order.activity

import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.widget.ShareDialog

class CourtesyShareCallback(val activity: InvitationCourtesyActivity): ShareDialog.ShareDialogListener {
    override fun onShareCircle() {
        activity.presenter.shareInvitationPic()
    }

    override fun onShareMessage() {
        // Runs only when both courtesyBean and appletShareConfig are non-null; inside the block
        // `this` is that config, which the target keeps.
        activity.presenter.courtesyBean?.appletShareConfig?.run {
            activity.showLoading()
            ImageLoaderHolder.getInstance()
                .loadBitmap(activity.activity,
                    AppConfig.imageBaseUrl + shareLink,
                    CourtesyShareTarget(this@CourtesyShareCallback, this)
                )
            // Returns from onShareMessage itself, so the toast below is reached only when a config
            // is missing.
            return
        }
        ToastUtils.showShortToast("分享信息为空")
    }
}
