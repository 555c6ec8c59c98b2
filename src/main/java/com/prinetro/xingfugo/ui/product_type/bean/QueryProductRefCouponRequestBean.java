/*
 * Request for coupons tied to products: a shop id and a list of SkuIdBean wrappers, each holding
 * one skuId.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class QueryProductRefCouponRequestBean implements Serializable {

    private long shopId;
    private List<SkuIdBean> skuList;

    public long getShopId() {
        return shopId;
    }

    public List<SkuIdBean> getSkuList() {
        return skuList;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSkuList(List<SkuIdBean> skuList) {
        this.skuList = skuList;
    }

    /**
     * Holds one primitive skuId that is 0 until set, while the outer skuList stays null until
     * setSkuList is called.
     */
    public static class SkuIdBean implements Serializable {
        private long skuId;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }
    }
}
