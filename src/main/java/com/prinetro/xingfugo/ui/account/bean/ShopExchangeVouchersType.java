/*
 * Lists three voucher states, without the UNCLAIMED state that ShopCouponType has.
 */
package com.prinetro.xingfugo.ui.account.bean;

public enum ShopExchangeVouchersType {
    NOT_USED ,
    ALREADY_USED,
    FAILURE
}
