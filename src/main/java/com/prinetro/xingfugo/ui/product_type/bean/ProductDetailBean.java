/*
 * Extends ProductBean with detail content, a property list and a MasterTalk object, each created
 * up front, so the getters return non-null values unless a setter is passed null.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailBean extends ProductBean {

    private ProductDetail productDetail = new ProductDetail();
    private List<PropertyBean> propertyList = new ArrayList<>();
    private MasterTalk masterTalk = new MasterTalk();

    public MasterTalk getMasterTalk() {
        return masterTalk;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public List<PropertyBean> getPropertyList() {
        return propertyList;
    }

    public void setMasterTalk(MasterTalk masterTalk) {
        this.masterTalk = masterTalk;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Replaces the list by reference; passing null makes getPropertyList return null.
     */
    public void setPropertyList(List<PropertyBean> propertyList) {
        this.propertyList = propertyList;
    }
}
