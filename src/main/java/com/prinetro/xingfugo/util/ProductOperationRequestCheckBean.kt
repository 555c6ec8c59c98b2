package com.prinetro.xingfugo.util

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean
import java.io.Serializable

/**
 * 对购物车中的商品进行操作——选中或全选
 * */
data class ProductOperationRequestCheckBean(
        val shopId: Long,
        val orderCartItemType: Long?,
        val optType: String,
        val deliveryType: String,
        val orderItemList: List<ProductOperationProductCheckedItem>,
        val promotionList: List<QueryMyOrderCartResponseAvtivityListBean>? = null
) : Serializable
