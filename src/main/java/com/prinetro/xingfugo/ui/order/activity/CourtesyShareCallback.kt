package com.prinetro.xingfugo.ui.order.activity

import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.widget.ShareDialog

class CourtesyShareCallback(val activity: InvitationCourtesyActivity): ShareDialog.ShareDialogListener {
    override fun onShareCircle() {
        activity.mPresenter.shareCourtesyPic()
    }

    override fun onShareMessage() {
        // With no appletShareConfig, this falls through to the empty-share toast.
        activity.mPresenter.getCourtesyInfo()?.appletShareConfig?.run {
            activity.showLoading()
            ImageLoaderHolder.getInstance()
                .loadBitmap(activity.mActivity,
                    AppConfig.userAgent + shareLink,
                    CourtesyShareTarget(this@CourtesyShareCallback, this)
                )
            // Leaves here so the toast appears only when the share config is missing.
            return
        }
        ToastUtils.showShortToast("分享信息为空")
    }
}
