/*
 * Holds one cart activity's details as a read-only value that can be serialized, keeping names,
 * times, labels and descriptions as strings and ids, amounts and status codes as numbers.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all twenty-one properties, and none is
 * nullable, so Kotlin callers must supply a non-null value for each.
 */
data class OrderCartActivityList(
    val activityName: String,
    val activityId: Long,
    val deliveryType: String,
    val activityType: Int,
    val activityStartTime: String,
    val activityEndTime: String,
    val useExplain: String,
    val checked: Int,
    val activityLabel: String,
    val limitDeliveryTimeDesc: String,
    val deliveryStartTime: String,
    val deliveryEndTime: String,
    val minimumConsumption: Int,
    val shippingFee: Int,
    val availableStatus: Int,
    val enjoyPromotionName: String,
    val promotionNames: String,
    val limitBuyDesc: String,
    val limitBuyNum: String,
    val applicableProduct: String,
    val deliveryPromotionText: String
) : Serializable
