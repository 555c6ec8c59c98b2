/*
 * Response record of one gift product inside a gift activity: ids, name, property value text,
 * checked and available flags, and a count.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class OrderBalanceGiftProductBean implements Serializable {

    public Long id;
    public Long productId;
    public String productName;
    public String productPropertyValue;
    public Integer checked;
    public Integer availableStatus;
    public Integer productNum;
    public Long shopProductId;
}
