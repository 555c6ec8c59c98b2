/*
 * Request carrying shop and company ids; ShopThemeDetailsRequestBean extends it and passes both
 * ids through its own constructor.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ShopThemeTypeRequestBean implements Serializable {
    public Long shopId;
    public Long companyId;

    public ShopThemeTypeRequestBean() {
    }

    public ShopThemeTypeRequestBean(Long shopId, Long companyId) {
        this.shopId = shopId;
        this.companyId = companyId;
    }
}
