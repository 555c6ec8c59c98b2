/*
 * Serializable line item sent in cart operation requests, with checked held as an Int.
 */
package com.prinetro.xingfugo.util

import java.io.Serializable

data class ProductOperationProductItem(
        val productItemNo: String,
        val quantity: Int,
        val checked: Int
) : Serializable
