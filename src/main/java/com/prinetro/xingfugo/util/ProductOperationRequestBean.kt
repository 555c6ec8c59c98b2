package com.prinetro.xingfugo.util

import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean
import java.io.Serializable

/**
 * 对购物车中的商品进行操作（全选、删除、修改数量等）
 * */
data class ProductOperationRequestBean(
        val shopId: Long,
        val orderCartItemType: Long?,
        val optType: String,
        val deliveryType: String,
        val orderItemList: List<ProductOperationProductItem>,
        val promotionList: List<QueryMyOrderCartResponseAvtivityListBean>? = null
) : Serializable
