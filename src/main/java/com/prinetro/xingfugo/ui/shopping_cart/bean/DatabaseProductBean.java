/*
 * Mutable, serializable record of one cart product row: owner user, shop, item number, price,
 * quantity, display data and a check flag.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class DatabaseProductBean implements Serializable{

	public Integer id;
	public Long userId;
	public Long shopId;
	@Deprecated
	public Long shopProductId;
    public String properties;
    public Long updataTime;
    public Long unitPrice;
    public String imageUrl;
    public String productName;
    public Integer quantity;
    public Integer deliveryStatus;
    public String productItemNo;
	public Integer isChceked;
	//deprecated
	@Deprecated
	public Long skuId = null;
	@Deprecated
	public String productJson = null;

	/**
	 * Leaves every field null, including quantity and isChceked.
	 */
	public DatabaseProductBean() {
    }

    /**
     * Fills only the identity, price and display fields; id, quantity, updataTime and isChceked
     * remain null for the caller to set.
     */
    public DatabaseProductBean(Long userId, Long shopId, String properties, Long unitPrice, String imageUrl, String productName, Integer deliveryStatus, String productItemNo) {
        this.userId = userId;
        this.shopId = shopId;
        this.properties = properties;
        this.unitPrice = unitPrice;
        this.imageUrl = imageUrl;
        this.productName = productName;
        this.deliveryStatus = deliveryStatus;
        this.productItemNo = productItemNo;
    }
}
