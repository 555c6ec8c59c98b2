package com.prinetro.xingfugo.producttype.view

import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean

/**
 * description ： 秒杀item内部点击事件
 */
class SeckillItemChildClickListener(private val fragment: ShopLimitedSpikeFragment) : BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Only btnAction does real work; any other child view just toasts the clicked position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val `object` = adapter.data[position]
        // Throws ClassCastException if the adapter data holds anything other than
        // SeckillActivityListBean.
        val bean = `object` as SeckillBean.SeckillActivityListBean

        when (view.id) {
            R.id.btnAction -> {
                // For any orderType other than "2", the click returns to the main screen and the
                // bean is ignored.
                if (fragment.orderType != "2")
                    fragment.returnToMain()
                else {
                    if (bean.type == "SECKILLACTIVITYLIST") {
                        // When continuing is not enabled and isOut is true, the address picker
                        // opens and nothing else happens.
                        if (!AppSession.getInstance().continueEnabled) {
                            val isOut = AppSession.getInstance().isInitialized
                            if (isOut) {
                                fragment.orderMethodView?.openReceiveAddress()
                                return
                            }
                        }
                        // The adapter gets the period end time before the detail request is sent.
                        fragment.spikeAdapter!!.setTimeLongItem(bean.periodEndTime)
                        fragment.presenter?.loadLimitedProductDetail(bean.shopProductId, bean.linePrice,
                                bean.periodEndTime, bean.activityId, bean.periodActivityId)
                    } else {
                        fragment.subscribeSpike(bean, position)
                    }
                }
            }

            else -> Toast.makeText(fragment.activity, " $position", Toast.LENGTH_LONG).show()
        }
    }
}
