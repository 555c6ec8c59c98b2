/*
 * Serializable product number with an integer checked flag, used by check-state requests.
 */
package com.prinetro.xingfugo.util

import java.io.Serializable

data class ProductOperationProductCheckedItem(val productItemNo: String, val checked: Int) :Serializable
