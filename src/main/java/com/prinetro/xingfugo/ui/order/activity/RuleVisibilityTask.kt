package com.prinetro.xingfugo.ui.order.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.prinetro.xingfugo.R

// Hides the rule shortcut when the whole top content already fits into the scroll view.
internal class RuleVisibilityTask(val owner: ImageLoadTopListener): Runnable {
    /**
     * If llTop is not found, the task returns and leaves the shortcut as it is.
     */
    override fun run() {
        val llTop =
            owner.activity.findViewById<LinearLayout>(R.id.llTop) ?: return
        val textView: TextView = owner.activity.findViewById(R.id.tvGoRule)
        val contentHeight = owner.activity.findViewById<NestedScrollView>(R.id.scrollView).measuredHeight
        // The shortcut is hidden only when the scroll view is strictly taller than llTop. Equal
        // heights keep it visible.
        textView.visibility = if (contentHeight > llTop.measuredHeight) View.GONE else View.VISIBLE
    }
}
