/*
 * One product spec with an id and name and its list of values; the id here is a String, while
 * PropertyValueBean ids are Long.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品规格类
 */
public class PropertyBean implements Serializable {

    private String propertyId;
    private String propertyName;

    /**
     * Public and created empty, so callers add values directly without a setter.
     */
    public List<PropertyValueBean> propertyValueList = new ArrayList<>();

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
