package com.prinetro.xingfugo.mvp.account;

/**
 * 我的卡券 - 顾客获取的卡券
 */

public interface CouponListMarker {
}
