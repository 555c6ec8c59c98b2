/*
 * Reacts to each scroll of the NestedScrollView by comparing the offset with how far llTop extends
 * past the viewport, complementing RuleVisibilityTask's check after the image load.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.prinetro.xingfugo.R

// Hides the rule shortcut once the bottom of the top content has been scrolled into view.
internal class ScrollVisibilityListener(val activity: InvitationCourtesyActivity): NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView, scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int
    ) {
        val contentHeight = activity.findViewById<LinearLayout>(R.id.llTop)
            .measuredHeight
        // contentHeight minus the viewport height is the last offset before llTop's end is
        // reached. Example: llTop 2000 px and view 800 px give 1200, so scrollY 1201 hides the
        // shortcut and 1200 keeps it.
        val visibility = if (scrollY > contentHeight - v.measuredHeight)
            View.GONE
        else
            View.VISIBLE
        // The value is assigned only when it differs, so repeated scroll events leave an unchanged
        // view alone.
        if (activity.findViewById<TextView>(R.id.tvGoRule)
                .visibility != visibility
        ) {
            activity.findViewById<TextView>(R.id.tvGoRule)
                .visibility = visibility
        }
    }
}
