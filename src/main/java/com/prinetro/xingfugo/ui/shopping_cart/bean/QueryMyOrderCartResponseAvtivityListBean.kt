/*
 * Groups one promotion's type, id and cart type as three plain values.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class QueryMyOrderCartResponseAvtivityListBean(
    val promotionType: Int,
    val promotionId: Long,
    val cartType: Int
) : Serializable
