package kotlinx.android.synthetic.main.fragment__shop_limited_spike

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinetro.widgetlib.view.LoadingView
import com.prinetro.xingfugo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Stands in for what the Kotlin Android Extensions plugin (Gradle only) generates for the layout
 * fragment__shop_limited_spike: one property per view id, looked up in the fragment's view.
 */
val Fragment.recyclerview_shop_spike: RecyclerView get() = view!!.findViewById(R.id.recyclerview_shop_spike)
val Fragment.refreshLayout_shop_spike: SmartRefreshLayout get() = view!!.findViewById(R.id.refreshLayout_shop_spike)
val Fragment.loadingview_shop_spike: LoadingView get() = view!!.findViewById(R.id.loadingview_shop_spike)
