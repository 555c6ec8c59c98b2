/*
 * Section entry for a sectioned list adapter, either a header row with a title or a row wrapping a
 * ProductBean, each tagged with a category id.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ProductItem extends SectionEntity<ProductBean> implements Serializable {
    public Long categoryId;  //类目ID

    public ProductItem(boolean isHeader, String header, Long categoryId) {
        super(isHeader, header);
        this.categoryId = categoryId;
    }

    public ProductItem(ProductBean productBean, Long categoryId) {
        super(productBean);
        this.categoryId = categoryId;
    }
}
