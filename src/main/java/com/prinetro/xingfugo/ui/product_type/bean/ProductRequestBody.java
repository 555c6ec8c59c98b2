/*
 * Request for a shop's products by category ids, sent as strings, plus a delivery time.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ProductRequestBody implements Serializable {
    public Long shopId;//门店ID
    public String[] categoryIdList;//类目列表
    public String deliveryTime;//配送时间
}
