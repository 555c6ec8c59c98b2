package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

/**
 * Every field is a string, including amounts and surplusPayTime. Callers must parse these values
 * before using them as numbers.
 */
public class SubmitSubmitResultResultBean implements Serializable {

    /**
     * orderId : 1
     * orderNo : 1001
     * orderAmount : 1
     * useBalance : 1
     * status : 0
     * surplusPayTime : 550000
     */

    //订单id
    public String orderId;
    //订单号
    public String orderNo;
    //实付金额
    public String orderAmount;
    //可用余额
    public String useBalance;
    //订单状态
    public String status;
    //待支付剩余时间（单位：秒）
    public String surplusPayTime;
}
