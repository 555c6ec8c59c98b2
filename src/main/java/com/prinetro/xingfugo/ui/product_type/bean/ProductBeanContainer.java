/*
 * One category's id and name together with the products listed under it.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 前端商品展示+分类 集合
 */
public class ProductBeanContainer implements Serializable {
    public Long categoryId;  //类目ID
    public String categoryName; //类目名称

    public List<ProductBean> shopProductList;
}
