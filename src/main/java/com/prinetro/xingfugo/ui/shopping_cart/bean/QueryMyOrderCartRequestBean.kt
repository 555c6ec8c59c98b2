/*
 * Holds a shop id, buyer address id, delivery time and delivery type, plus an optional promotion
 * list that defaults to null when left out.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class QueryMyOrderCartRequestBean(
    val shopId: Long,
    val buyerAddressId: String,
    val deliveryTime: String,
    val deliveryType: String,
    val promotionList: List<QueryMyOrderCartResponseAvtivityListBean>? = null
) : Serializable
