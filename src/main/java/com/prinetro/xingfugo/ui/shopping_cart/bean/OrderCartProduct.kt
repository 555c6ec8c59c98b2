/*
 * Describes one product line in a shop's cart group: prices, quantity, SKU text and promotion
 * flags. It is Serializable, like its parent OrderCartItem.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable
import java.math.BigDecimal

/**
 * checkedPromotionType is the only var, so it is the one field that can change after creation.
 * checked and joinActivity are Int values rather than Booleans.
 */
data class OrderCartProduct(var checkedPromotionType: Long?,
                            val id: String,
                            val checked: Int,
                            val joinActivity: Int,
                            val promotionLabel: String,
                            val activityPrice: BigDecimal,
                            val picUrl: String,
                            val productItemNo: String,
                            val productName: String,
                            val quantity: Int,
                            val skuProperty: String,
                            val reason:String,
                            val unitPrice: BigDecimal) : Serializable
