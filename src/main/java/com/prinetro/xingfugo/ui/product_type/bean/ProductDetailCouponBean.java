/*
 * Coupons available for one SKU: a primitive skuId that reads 0 when unset, and a coupon list that
 * starts empty.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailCouponBean implements Serializable {

    private long skuId;

    private List<ProductDetailCouponItemBean> couponList = new ArrayList<>();

    public List<ProductDetailCouponItemBean> getCouponList() {
        return couponList;
    }

    public long getSkuId() {
        return skuId;
    }

    /**
     * Stores the given list as is; null is accepted and then returned by getCouponList.
     */
    public void setCouponList(List<ProductDetailCouponItemBean> couponList) {
        this.couponList = couponList;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
