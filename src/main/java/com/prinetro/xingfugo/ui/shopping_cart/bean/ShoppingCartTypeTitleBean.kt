/*
 * Holds a click flag with its Int type, a data count, an image id and a title name.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class ShoppingCartTypeTitleBean(
    val isClick: Boolean,
    val typeClick: Int,
    val dataNum: Int,
    val titleImgResId: Int,
    val titleName: String
) : Serializable
