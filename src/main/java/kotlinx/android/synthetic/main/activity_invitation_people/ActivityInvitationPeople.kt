package kotlinx.android.synthetic.main.activity_invitation_people

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinetro.xingfugo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The views of layout activity_invitation_people that InvitationPeopleActivity reads, written by
 * hand in place of the Kotlin Android Extensions plugin, which a Maven build cannot run.
 */
val Activity.refreshLayout: SmartRefreshLayout get() = findViewById(R.id.refreshLayout)

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

val Activity.tvNoInvestMember: TextView get() = findViewById(R.id.tvNoInvestMember)

val Activity.tvShare: TextView get() = findViewById(R.id.tvShare)
