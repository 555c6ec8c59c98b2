/*
 * Pairs an int type with the ChoiceReceiveAddressBean it concerns; DELETE, with the value 0, is
 * the only type constant defined.
 */
package com.prinetro.xingfugo.event;

import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReceiveAddressChangeEvent implements Serializable {

    /**
     * A source-only marker annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public static final int DELETE = 0;//删除收货地址

    /**
     * Any int is accepted here; only 0 has a named meaning.
     */
    public int type;

    public ChoiceReceiveAddressBean addressBean;

    public ReceiveAddressChangeEvent(int type, ChoiceReceiveAddressBean addressBean) {
        this.type = type;
        this.addressBean = addressBean;
    }
}
