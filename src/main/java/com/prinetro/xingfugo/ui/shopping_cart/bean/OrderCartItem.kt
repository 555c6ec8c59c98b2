/*
 * Holds one shop's group of cart products with its money totals, chosen promotion and activity
 * list. Java serialization of it also needs both lists' element types to be Serializable.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * Amounts are BigDecimal for exact decimals. Only checkedPromotionId may be null.
 */
data class OrderCartItem(
        val orderCartList: MutableList<OrderCartProduct>,
        val payAmount: BigDecimal,
        val postAmount: BigDecimal,
        val promotionAmount: BigDecimal,
        val settleAmount: BigDecimal,
        val shopId: Long,
        val shopName: String,
        val promotionDesc: String,
        val type: Int,
        val checkedPromotionId: Long?,
        val checkedPromotionTypeName: String,
        val checkedPromotionType: Int,
        val activityList: MutableList<OrderCartActivityList>
) : Serializable
