/*
 * Extends the theme type request with a page id, so it carries shopId, companyId and
 * shopThemePageId; the no-argument constructor leaves all three null.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ShopThemeDetailsRequestBean extends ShopThemeTypeRequestBean implements Serializable {
    public Long shopThemePageId;

    public ShopThemeDetailsRequestBean() {
    }

    public ShopThemeDetailsRequestBean(Long shopId, Long companyId, Long shopThemePageId) {
        super(shopId, companyId);
        this.shopThemePageId = shopThemePageId;
    }
}
