/*
 * Request payload pairing one shop id with a list of product ids; the list is stored by reference,
 * so later changes by the caller show through.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class GetProductsMsgRequestBean implements Serializable {
    public Long shopId;
    public List<Long> productIds;

    public GetProductsMsgRequestBean(Long shopId, List<Long> productIds) {
        this.shopId = shopId;
        this.productIds = productIds;
    }

    public GetProductsMsgRequestBean() {
    }
}
