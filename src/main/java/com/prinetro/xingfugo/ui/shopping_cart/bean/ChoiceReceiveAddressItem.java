/*
 * Wraps an address bean as a list row whose type, TIP or ITEM, is reported through
 * MultiItemEntity, so a multi-type adapter can choose a layout for each row.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChoiceReceiveAddressItem implements MultiItemEntity, Serializable {

    public static final int TIP = 1;
    public static final int ITEM = 2;

    /**
     * Kept only in source, so it marks the intended values TIP and ITEM without any run-time
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RECEIVE_ADDRESS_TYPE {
    }

    public int type;

    public ChoiceReceiveAddressBean addressBean;

    public ChoiceReceiveAddressItem(@RECEIVE_ADDRESS_TYPE int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * addressBean stays null until this runs; it returns this, so creating a row and attaching its
     * address read as one expression.
     */
    public ChoiceReceiveAddressItem setAddressBean(ChoiceReceiveAddressBean addressBean) {
        this.addressBean = addressBean;
        return this;
    }
}
