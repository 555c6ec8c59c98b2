/*
 * Spec value with id, text and UI flags for a selection list; equality and hashing depend on
 * propertyValueId alone, so list lookups match by id regardless of selection state.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

/**
 * @description 商品规格属性值类
 */
public class PropertyValueBean implements Serializable {
    public Long propertyValueId;
    public String propertyValue;
    public String propertyName;


    public boolean enableClick = true;//这个规格是否可被点击
    public boolean selected;//这个规格是否被选择，在规格选择列表中有用。
    public boolean canCancel; //是否可以取消


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class clazz = obj.getClass();
            if (PropertyValueBean.class == clazz) {
                PropertyValueBean propertyValueBean = (PropertyValueBean) obj;
                if (propertyValueId == null) {
                    if (propertyValueBean.propertyValueId != null) {
                        return false;
                    }
                } else if (!propertyValueId.equals(propertyValueBean.propertyValueId)) {
                    return false;
                }
                if (propertyValueId == null) {
                    if (propertyValueBean.propertyValueId != null) {
                        return false;
                    }
                } else if (!propertyValueId.equals(propertyValueBean.propertyValueId)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (propertyValueId == null) {
            return 0;
        }
        return propertyValueId.hashCode() + propertyValueId.hashCode();
    }

    @Override
    public String toString() {
        return propertyValueId + " " + propertyValue +  "选中状态" + selected;

    }
}
