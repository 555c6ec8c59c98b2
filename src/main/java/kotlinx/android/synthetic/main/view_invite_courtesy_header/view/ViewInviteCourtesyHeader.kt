package kotlinx.android.synthetic.main.view_invite_courtesy_header.view

import android.view.View
import android.widget.TextView
import com.prinetro.xingfugo.R

/**
 * The view of layout view_invite_courtesy_header that InvitationPeopleActivity reads from the
 * inflated header, written by hand in place of the Kotlin Android Extensions plugin.
 */
val View.tvInvestNum: TextView get() = findViewById(R.id.tvInvestNum)
