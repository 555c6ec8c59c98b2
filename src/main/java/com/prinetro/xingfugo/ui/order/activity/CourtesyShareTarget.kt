/*
 * Receives the cover bitmap requested by CourtesyShareCallback, hides the loading indicator shown
 * before the load, and passes the image with the stored share config to WeChatShareHelper for a
 * mini-program share.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.prinetro.baselib.image.progress.ImageTarget
import com.prinetro.xingfugo.ui.order.bean.ShareConfig
import com.prinetro.xingfugo.util.WeChatShareHelper

class CourtesyShareTarget(val owner: CourtesyShareCallback,
                          val shareConfig: ShareConfig
): ImageTarget<Bitmap>() {
    /**
     * The loader is also hidden when the target is cleared, so the indicator is not left showing.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        owner.activity.hideLoading()
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        owner.activity.hideLoading()
        WeChatShareHelper.shareMiniProgram(shareConfig, resource)
    }
}
