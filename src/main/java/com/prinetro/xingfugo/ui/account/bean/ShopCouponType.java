/*
 * Lists four coupon states; ordinal() and values() follow this declaration order.
 */
package com.prinetro.xingfugo.ui.account.bean;

public enum ShopCouponType {
    NOT_USED ,
    UNCLAIMED,
    ALREADY_USED,
    FAILURE
}
