package kotlinx.android.synthetic.main.activity_product_limited_spike

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.prinetro.widgetlib.view.OrderMethodErrorView
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.widget.OrderMethodView

/**
 * Stands in for what the Kotlin Android Extensions plugin (Gradle only) generates for the layout
 * activity_product_limited_spike: one property per view id, looked up in the activity.
 */
val Activity.rl_location: OrderMethodView get() = findViewById(R.id.rl_location)
val Activity.viewpagers: ViewPager get() = findViewById(R.id.viewpagers)
val Activity.tablayout: SlidingTabLayout get() = findViewById(R.id.tablayout)
val Activity.refreshLayout: View get() = findViewById(R.id.refreshLayout)
val Activity.orderMethodView: OrderMethodErrorView get() = findViewById(R.id.orderMethodView)
