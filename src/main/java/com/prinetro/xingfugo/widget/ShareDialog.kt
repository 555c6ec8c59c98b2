/*
 * Bottom-anchored share dialog with two share rows and a cancel button, built only through the
 * companion's create. The init block sizes the window to full width at the bottom, inflates the
 * layout and wires each row to a click listener that holds the dialog. The share-row listeners
 * read the callback through getListener, call it when one is set, then dismiss. setListener must
 * therefore run before a click for the callback to fire.
 */
package com.prinetro.xingfugo.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.prinetro.xingfugo.R

class ShareDialog private constructor(context: Context) : Dialog(context, R.style.CommonDialogTheme) {
    companion object FACTORY {

        fun create(context: Context): ShareDialog {
            return ShareDialog(context)
        }

        fun getListener(shareDialog: ShareDialog): ShareDialogListener? {
            return shareDialog.listener
        }
    }

    /**
     * Null until setListener is called; until then share clicks only dismiss.
     */
    private var listener: ShareDialogListener? = null

    init {
        val dialogWindow: Window? = this.window
        if (dialogWindow != null) {
            val decorView = dialogWindow.decorView
            decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.attributes = lp
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        // The layout must be set before the findViewById calls below, which look up rows inside
        // it.
        setContentView(R.layout.dialog_share)
        this.findViewById<LinearLayout>(R.id.llShareToWXMsg)
            .setOnClickListener(ShareWeChatMsgClickListener(this))
        this.findViewById<LinearLayout>(R.id.llShareToWXCircle)
            .setOnClickListener(ShareWeChatCircleClickListener(this))
        this.findViewById<TextView>(R.id.tvCancelShare)
            .setOnClickListener(ShareCancelClickListener(this))
    }

    interface ShareDialogListener {
        fun onShareMessage()

        fun onShareCircle()
    }

    /**
     * Returns this so the call can be chained after create.
     */
    fun setListener(listener: ShareDialogListener): ShareDialog {
        this.listener = listener
        return this
    }
}
