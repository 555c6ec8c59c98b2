package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

/**
 * Request of queryProductRefActivity: the activities a product of a shop takes part in.
 */
public class QueryProductRefActivityRequestBean implements Serializable {
    private Long productId;
    private Long shopId;

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
