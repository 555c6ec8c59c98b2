package com.prinetro.xingfugo.mvp.view;

/**
 * 支付
 */
public interface PayMarker {
}
