/*
 * A marker type holding no fields.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

/**
 * 提交订单支付成功
 */
public class SubmitOrderSuccessEvent implements Serializable {


    public SubmitOrderSuccessEvent() {
    }





}
