/*
 * Same two-kind row as OrderCartProductAdapter, but it wraps an OrderCartProduct directly. The
 * constructor called makes it a product row or a header row.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

class OrderCartProductSection : SectionEntity<OrderCartProduct>, Serializable {
    var isItemAllClick: Boolean = false
    var activityBean: OrderCartActivity? = null
    var headerTop: String? = null
    var canBy: Boolean = false

    /**
     * Product row: only canBy is set.
     */
    constructor(orderCartProduct: OrderCartProduct, canBy: Boolean) : super(orderCartProduct) {
        this.canBy = canBy
    }

    /**
     * Header row: headers is also kept in headerTop.
     */
    constructor(isItemAllClick: Boolean, isHeader: Boolean, headers: String, activityBean: OrderCartActivity?) : super(isHeader, headers) {
        this.headerTop = headers
        this.isItemAllClick = isItemAllClick
        this.activityBean = activityBean
    }
}
