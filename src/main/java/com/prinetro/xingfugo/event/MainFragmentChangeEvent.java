/*
 * Carries an int that selects a main-screen tab; the seven constants run from 0 for home to 6 for
 * account, with the three order tabs at 2 to 4.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainFragmentChangeEvent implements Serializable {

    /**
     * A memberless annotation kept only in source, so it adds no range check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TAB {

    }

    public static final int HOME = 0;//首页
    public static final int PRODUCT_TYPE = 1;//分类
    public static final int ORDER_ALL = 2;//全部订单
    public static final int ORDER_NOT_FINISH = 3;//待完成
    public static final int ORDER_FINISH = 4;//已完成
    public static final int SHOPPING_CART = 5;//购物车
    public static final int ACCOUNT = 6;//帐户


    /**
     * Stored unchecked, so a value outside 0 to 6 passes through unchanged.
     */
    public int type;


    public MainFragmentChangeEvent(int type) {
        this.type = type;
    }
}
