/*
 * Wraps an OrderCartProductAdapterBean as one row of a sectioned list built on SectionEntity. The
 * constructor used decides the row kind, product or header, and each constructor sets only its own
 * fields.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

class OrderCartProductAdapter : SectionEntity<OrderCartProductAdapterBean>, Serializable {
    var isItemAllClick: Boolean = false
    var activityBean: OrderCartActivity? = null
    var headerTop: String? = null
    var canBy: Boolean = false

    /**
     * Product row: canBy is set, and header fields stay null or false.
     */
    constructor(orderCartProduct: OrderCartProductAdapterBean, canBy: Boolean) : super(orderCartProduct) {
        this.canBy = canBy
    }

    /**
     * Header row: the header text goes to the base class and is also copied into headerTop.
     */
    constructor(isItemAllClick: Boolean, isHeader: Boolean, header: String, activityBean: OrderCartActivity?) : super(isHeader, header) {
        this.isItemAllClick = isItemAllClick
        this.activityBean = activityBean
        this.headerTop = header
    }
}
