/*
 * Holds one int saying whether an address was added (ADD = 0) or edited (MODIFY = 1).
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressChangeEvent implements Serializable {

    /**
     * 添加
     */
    public static final int ADD = 0;
    /**
     * 编辑
     */
    public static final int MODIFY = 1;

    public AddressChangeEvent(@TYPE int type) {
        this.type = type;
    }

    /**
     * Kept in source only, so no trace of it remains at runtime.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface TYPE {
    }


    public int type;
}
