/*
 * View contract for the cart list: it receives either the loaded cart items or an error code and
 * message.
 */
package com.prinetro.xingfugo.order.contract

import com.prinetro.xingfugo.base.BaseView
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartItem

/**
 * 购物车列表契约类
 */
interface OrderCartView : BaseView {

    fun showOrderCart(data : List<OrderCartItem>)

    fun showOrderError(errorCode:Int?,errorMsg:String?)
}
