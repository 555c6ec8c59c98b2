/*
 * Serializable pair naming a promotion by id, with an optional type.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class PromotionItem(var promotionType: Int?, var promotionId: Long) : Serializable
