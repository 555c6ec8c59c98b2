/*
 * Watches an image load's progress and, once it is done, posts a RuleVisibilityTask on llTop with
 * a 30 ms delay, so the rule shortcut's visibility is decided from measured heights.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.widget.LinearLayout
import com.bumptech.glide.load.engine.GlideException
import com.prinetro.baselib.image.progress.ProgressListener
import com.prinetro.xingfugo.R

internal class ImageLoadTopListener(val activity: InvitationCourtesyActivity): ProgressListener {
    override fun onProgress(
        imageUrl: String?,
        percent: Int,
        bytesRead: Long,
        totalBytes: Long,
        isDone: Boolean,
        exception: GlideException?
    ) {
        // Completion triggers the check whether or not exception is set.
        if(isDone) {
            activity.findViewById<LinearLayout>(R.id.llTop).postDelayed(RuleVisibilityTask(this), 30)
        }
    }
}
