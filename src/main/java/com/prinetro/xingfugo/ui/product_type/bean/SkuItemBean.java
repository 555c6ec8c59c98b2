/*
 * One SKU with its ids, prices, item number, sort, count and spec values.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class SkuItemBean implements Serializable {
    public Long id;
    public Long spuId;
    public Long skuId;
    public Long price;
    public String productItemNo;
    public Integer sort;
    public Integer skuNum;
    /**
     * linePrice is a primitive long that reads 0 when unset, while price and showPrice are Long
     * and can be null.
     */
    public long linePrice;
    public Long showPrice;
    public List<PropertyValueBean> propertyValueList;
}
