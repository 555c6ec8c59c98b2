/*
 * Theme entry with id, name and sort; the two-argument constructor leaves sort null.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ShopThemeTypeBean implements Serializable {
    public Long id;
    public String name;
    public Long sort;

    public ShopThemeTypeBean() {
    }

    public ShopThemeTypeBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }
}
