package com.prinetro.xingfugo.event;

import java.io.Serializable;

/**
 * 提交订单，刷新购物车
 */
public class SubmitOrderReshEvent implements Serializable {
}
