/*
 * Wraps a non-null list of OrderCartItem entries, Serializable like the other beans here.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class QueryMyOrderCartResponseBean(
    val orderCartItemList: List<OrderCartItem>,
) : Serializable
