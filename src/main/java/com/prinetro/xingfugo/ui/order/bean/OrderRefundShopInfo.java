/*
 * One refundable item in a refund: product ids and name, property text, refundable quantity and
 * amount, unit, picture address and unit price, all behind plain getters and setters.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;

/**
 * Instances make up OrderRefundResultBean's orderRefundItemList.
 */
public class OrderRefundShopInfo implements Serializable {
    /**
     * Ids and the product number are kept as strings.
     */
    private String id;
    private String productId;
    private String productNo;
    private String productName;
    private String propertiesIndb;
    /**
     * Stored as text, so callers must parse it before doing any arithmetic.
     */
    private String refundQuantity; /*可退数量*/
    /**
     * Primitive long; an unset value reads 0 and cannot be told apart from a real zero amount.
     */
    private long refundAmount; /*可退金额*/
    private String unit; /*单位*/
    private String picUrl; /*图型地址*/
    /**
     * Also a primitive long that defaults to 0 when absent.
     */
    private long unitPrice;/*商品单价*/

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getPropertiesIndb() {
        return propertiesIndb;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public String getRefundQuantity() {
        return refundQuantity;
    }

    public String getUnit() {
        return unit;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setPropertiesIndb(String propertiesIndb) {
        this.propertiesIndb = propertiesIndb;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundQuantity(String refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }
}
