/*
 * Callbacks for screens that save a downloaded file.
 */
package com.prinetro.xingfugo.invitation.view

import com.prinetro.xingfugo.base.BaseView
import java.io.File

interface DownloadView : BaseView {
    fun onFileSaved(file: File)

    fun showMessage(message: String)
}
