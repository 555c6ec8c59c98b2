package com.prinetro.xingfugo.mvp.account;

/**
 * 我的卡券
 */

public interface CouponMarker {
}
