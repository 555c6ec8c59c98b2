/*
 * Each click puts the fragment's spike-list loading view back into loading and then reloads the
 * list, so the fragment's view must exist then.
 */
package com.prinetro.xingfugo.producttype.view

import android.view.View
import kotlinx.android.synthetic.main.fragment__shop_limited_spike.*

/**
 * description ： 秒杀列表加载视图的重试按钮，重置加载视图后重新加载列表
 */
class LoadingBottomTvListener(private val fragment: ShopLimitedSpikeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.loadingview_shop_spike.showLoading()
        fragment.refreshSpikeList()
    }
}
